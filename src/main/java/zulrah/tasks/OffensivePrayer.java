package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * The offensive prayer to keep on beside the protection; NONE names PROTECT_ITEM, which
 * PrayerHandlerTask reads as no prayer.
 */
public enum OffensivePrayer
{
    /**
     * NONE shares PROTECT_ITEM with AttackStyle.MELEE, and both mean no prayer.
     */
    NONE(Prayer.PROTECT_ITEM),
    EAGLE_EYE(Prayer.EAGLE_EYE),
    MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
    RIGOUR(Prayer.RIGOUR),
    AUGURY(Prayer.AUGURY);

    private final Prayer prayer;

    OffensivePrayer(Prayer prayer)
    {
        this.prayer = prayer;
    }

    public Prayer getPrayer()
    {
        return prayer;
    }
}
