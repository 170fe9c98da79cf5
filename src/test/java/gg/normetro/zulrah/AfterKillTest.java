package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.client.events.NpcLootReceived;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zulrah.tasks.TeleportOutTask;

/** In Zulrah's instance after the kill. */
class AfterKillTest extends ZulrahFixture
{
    @BeforeEach
    void afterTheKill()
    {
        client.setInInstancedRegion(true);
        // The player stands on the anchor inside the instance, as right after a kill.
        stand(anchor(), 9007, 9008);
    }

    @Test
    void picksUpTheLoot()
    {
        // With no loot on the ground yet, looting must not be the chosen task.
        assertNotEquals("Looting items", tick());
        client.getTileItems().add(new TileItem(12934, "Zulrah's scales", anchor(), "Take"));
        assertEquals("Looting items", tick());
    }

    @Test
    void turnsThePrayersOff()
    {
        client.getActivePrayers().add(Prayer.PROTECT_FROM_MAGIC);
        assertEquals("Disabling prayers", tick());
        assertTrue(client.getActivePrayers().isEmpty());
    }

    @Test
    void teleportsOutWhenTheFoodRunsShort() throws Exception
    {
        // The action string comes from TeleportOutTask, so the carried sharks are counted as its
        // food.
        String food = (String) hidden(TeleportOutTask.class, "ITEM_ACTION");
        set("multiple", 2);
        post(new NpcLootReceived(null));
        carry(385, "Shark", food);
        carry(385, "Shark", food);
        carry(12913, "Anti-venom+(4)", "Drink");
        tick();
        assertFalse(plugin.isActive());
        // Removing the first item drops one shark, leaving one of the two wanted.
        client.getInventory().remove(0);
        carry(8013, "Teleport to house", "Break");
        assertEquals("Teleporting out", tick());
        assertTrue(logged("Teleport to house: Break"));
        assertTrue(plugin.isActive());
        // With the tablet gone, the worn ring's Ferox Enclave option is used instead.
        client.getInventory().removeIf(item -> item.getId() == 8013);
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2552, "Ring of dueling(8)", "Castle Wars", "Ferox Enclave"));
        tick();
        assertTrue(logged("Ring of dueling(8): Ferox Enclave"));
    }

    @Test
    void returnsToZulAndraOnlyWithTheCure()
    {
        set("multiple", -1);
        client.getTileObjects().add(new TileObject(11701, "Exit", anchor()));
        assertNotEquals("Returning to Zul'Andra", tick());
        carry(12913, "Anti-venom+(4)", "Drink");
        assertEquals("Returning to Zul'Andra", tick());
    }

    @Test
    void afterKillTasksRunOnlyInZulrahsInstanceRegions()
    {
        client.getTileItems().add(new TileItem(12934, "Zulrah's scales", anchor(), "Take"));
        // A region outside Zulrah's instance stops looting, even with scales on the ground.
        client.setMapRegions(new int[]{7769});
        assertNotEquals("Looting items", tick());
        client.setInInstancedRegion(false);
        // Leaving the instance clears the loot flag on the next tick.
        plugin.setLootReceived(true);
        tick();
        assertFalse(plugin.isLootReceived());
    }
}
