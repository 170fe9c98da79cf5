package zulrah.tasks;

/**
 * The teleports PanicTeleportTask tries in turn: the item ids, whether the item is worn to use it,
 * and the action that teleports.
 */
public enum GearSlot
{
    /**
     * Each charge of the ring has its own id. The action is the destination option, used on the
     * worn ring.
     */
    RING_OF_DUELING(true, "Ferox Enclave", 2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566),
    /**
     * The tablet is used from the inventory, so it is not equippable.
     */
    HOUSE_TABLET(false, "Break", 8013);

    private final boolean equippable;
    private final String action;
    private final int[] itemIds;

    GearSlot(boolean equippable, String action, int... itemIds)
    {
        this.equippable = equippable;
        this.action = action;
        this.itemIds = itemIds;
    }

    public int[] getItemIds()
    {
        return itemIds;
    }

    public boolean isEquippable()
    {
        return equippable;
    }

    public String getAction()
    {
        return action;
    }
}
