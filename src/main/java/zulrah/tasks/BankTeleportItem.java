package zulrah.tasks;

import java.util.function.Consumer;

import net.runelite.api.Item;

/**
 * The item TeleportOutTask leaves with after a kill, by the name it starts with, and how it is used.
 */
public enum BankTeleportItem
{
    /**
     * Names are matched as prefixes. The consumer runs the menu action on the item that was found.
     */
    TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break")),
    RING_OF_DUELING("Ring of dueling", item -> item.interact("Rub"));

    private final String itemName;
    private final Consumer<Item> teleportAction;

    BankTeleportItem(String itemName, Consumer<Item> teleportAction)
    {
        this.itemName = itemName;
        this.teleportAction = teleportAction;
    }

    public String getItemName()
    {
        return itemName;
    }

    public Consumer<Item> getTeleportAction()
    {
        return teleportAction;
    }
}
