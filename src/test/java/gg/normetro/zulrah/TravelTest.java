package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.TransportType;

class TravelTest extends ZulrahFixture
{
    static final WorldPoint ZUL_ANDRA = new WorldPoint(2213, 3057, 0);

    @Test
    void readsTheZulAndraScrollInTheRestoringArena()
    {
        // No scroll is carried yet, so the teleport must not be the current task.
        stand(new WorldPoint(3300, 4760, 0));
        assertNotEquals("Teleporting to Zul-andra", tick());
        carry(12938, "Zul-andra teleport", "Read");
        assertEquals("Teleporting to Zul-andra", tick());
    }

    @Test
    void walksToZulAndraOnceTheCureIsCarried()
    {
        set("transport", TransportType.WALK);
        set("multiple", 0);
        stand(new WorldPoint(2440, 3090, 0));
        // No cure is carried yet, so no walk may be logged.
        tick();
        assertFalse(logged("walk to 2200, 3056, 0"));
        carry(12913, "Anti-venom+(4)", "Drink");
        assertEquals("Traversing to Zul-andra", tick());
        assertTrue(logged("walk to 2200, 3056, 0"));
    }

    @Test
    void boardsTheBoatAndHopsToALikeWorldWhenDue() throws Exception
    {
        // Read from BoardBoatTask so the boat offers exactly the action the task looks for.
        String board = (String) hidden(BoardBoatTask.class, "INTERACT_ACTION");
        stand(ZUL_ANDRA, 8751);
        client.getTileObjects().add(new TileObject(10068, "Boat", new WorldPoint(2214, 3055, 0), board));
        assertEquals("Boarding boat", tick());
        assertTrue(logged("Boat: " + board));
        // Only world 302 matches 301 in all three settings; 303, 304 and 305 each differ in one.
        World here = new World(301, true, true, 0);
        client.getWorlds().add(here);
        client.getWorlds().add(new World(302, true, true, 0));
        client.getWorlds().add(new World(303, false, true, 0));
        client.getWorlds().add(new World(304, true, false, 0));
        client.getWorlds().add(new World(305, true, true, 1));
        client.setCurrentWorld(here);
        set("hop", true);
        client.setTickCount(6000);
        tick();
        // The first tick only opens the world hopper; the hop comes a tick later.
        assertTrue(client.isHopperOpen());
        assertFalse(logged("hop to world 302"));
        tick();
        assertEquals(302, client.getCurrentWorld().getId());
        // The hop restamps the plug-in's start tick.
        assertEquals(client.getTickCount(), plugin.getStartTick());
        // Cleared so the boarding entry below must come from after the hop.
        client.getLog().clear();
        tick();
        assertTrue(logged("Boat: " + board));
    }

    @Test
    void equipsTheGearAtZulAndra()
    {
        // One setup for both styles, holding item 4708.
        ConfigStorageBox<EquipmentSetup> gear = new ConfigStorageBox<EquipmentSetup>().select("Gear", new EquipmentSetup(4708));
        set("mageGear", gear);
        set("rangedGear", gear);
        stand(ZUL_ANDRA, 8751);
        assertNotEquals("Equipping mage gear", tick());
        carry(4708, "Ahrim's hood", "Wear");
        assertEquals("Equipping mage gear", tick());
    }

    @Test
    void drinksABoostAtZulAndraOnceTheLastOneRunsDown()
    {
        stand(ZUL_ANDRA, 8751);
        carry(23745, "Divine magic potion(4)", "Drink");
        // 50 per cent of the boost left does not trigger a drink; 49 does.
        client.setBoostLeft(50);
        tick();
        assertFalse(logged("Divine magic potion(4): Drink"));
        client.setBoostLeft(49);
        assertEquals("Drinking potions", tick());
        assertTrue(logged("Divine magic potion(4): Drink"));
    }

    @Test
    void turnsRunOnWithEnoughEnergy()
    {
        client.setRunEnabled(false);
        // 4 energy is too little to turn run on; 5 is enough.
        client.setRunEnergy(4);
        tick();
        assertFalse(client.isRunEnabled());
        client.setRunEnergy(5);
        assertEquals("Turning on run", tick());
        assertTrue(client.isRunEnabled());
    }
}
