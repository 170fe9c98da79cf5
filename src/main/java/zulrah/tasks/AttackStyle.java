package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * How a form of Zulrah attacks, and the protection prayer against it. Melee is dodged, not prayed
 * against, so it names PROTECT_ITEM, which PrayerHandlerTask reads as no prayer.
 */
public enum AttackStyle
{
    MAGIC(Prayer.PROTECT_FROM_MAGIC),
    RANGED(Prayer.PROTECT_FROM_MISSILES),
    /**
     * PROTECT_ITEM here is a marker, not a prayer to turn on, so it must stay distinct from both
     * protection prayers.
     */
    MELEE(Prayer.PROTECT_ITEM);

    private final Prayer prayer;

    AttackStyle(Prayer prayer)
    {
        this.prayer = prayer;
    }

    public Prayer getPrayer()
    {
        return prayer;
    }
}
