package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

import zulrah.tasks.BoatState;
import zulrah.tasks.WalkToBankTask2;

/** After a death, from Lumbridge, whose nearest bank on the ground is the Grand Exchange's. */
class DeathWalkTest extends ZulrahFixture
{
    static final WorldPoint ZUL_ANDRA = new WorldPoint(2205, 3055, 0);
    /**
     * Standing here is enough to open the bank. The walk logs one tile east and north of it, at
     * (3165, 3489).
     */
    static final WorldPoint AT_THE_BANK = new WorldPoint(3164, 3488, 0);

    NPC priestess()
    {
        NPC priestess = new NPC(2033, "Priestess Zul-Gwenwynig", new WorldPoint(2208, 3056, 0), "Talk-to", "Collect");
        client.getNpcs().add(priestess);
        return priestess;
    }

    @Test
    void walksToTheNearestBankWithThePrayersOff()
    {
        plugin.setPhase(BoatState.BANKING);
        client.getActivePrayers().add(Prayer.PROTECT_FROM_MAGIC);
        // The task is run directly. The first run only turns the prayers off, and the second
        // walks.
        WalkToBankTask2 task = host.getInjector().getInstance(WalkToBankTask2.class);
        assertTrue(task.run());
        assertTrue(client.getActivePrayers().isEmpty());
        assertTrue(task.run());
        assertTrue(logged("walk to 3165, 3489, 0"));
    }

    @Test
    void opensTheNearestBank()
    {
        plugin.setPhase(BoatState.BANKING);
        // From Lumbridge the walk heads to the Grand Exchange bank.
        assertEquals("Opening bank for zulrah teleport", tick());
        assertTrue(logged("walk to 3165, 3489, 0"));
        stand(AT_THE_BANK);
        tick();
        assertTrue(client.isBankOpen());
    }

    @Test
    void withdrawsTheTeleportClosesTheBankAndSetsOff()
    {
        plugin.setPhase(BoatState.BANKING);
        stand(AT_THE_BANK);
        // With the bank open and a teleport inside, one tick withdraws, the next closes the bank,
        // and the third moves the phase on.
        client.setBankOpen(true);
        client.getBank().add(new Item(12938, "Zul-andra teleport", "Read"));
        assertEquals("Withdrawing teleport", tick());
        assertTrue(logged("withdraw 1 x Zul-andra teleport"));
        tick();
        assertFalse(client.isBankOpen());
        tick();
        assertEquals(BoatState.TRANSPORTING_ZULRAH, plugin.getPhase());
    }

    @Test
    void goesToThePriestess()
    {
        plugin.setPhase(BoatState.TRANSPORTING_ZULRAH);
        assertEquals("Going to Zulrah (Deathwalk)", tick());
        // The walk target is one tile east and north of the priestess at (2208, 3056).
        assertTrue(logged("walk to 2209, 3057, 0"));
        stand(ZUL_ANDRA, 8751);
        priestess();
        // Reaching the priestess moves the phase to collecting.
        tick();
        assertEquals(BoatState.COLLECTING_ZULRAH, plugin.getPhase());
    }

    @Test
    void asksThePriestessForTheItems()
    {
        plugin.setPhase(BoatState.COLLECTING_ZULRAH);
        stand(ZUL_ANDRA, 8751);
        // Without the priestess in view there is nothing to collect from.
        assertNotEquals("Collecting items", tick());
        priestess();
        assertEquals("Collecting items", tick());
    }

    @Test
    void equipsTheCollectedGearButNotTheRecoilRing()
    {
        ConfigStorageBox<EquipmentSetup> gear = new ConfigStorageBox<EquipmentSetup>().select("Gear", new EquipmentSetup(4708, 2550));
        set("mageGear", gear);
        set("rangedGear", gear);
        plugin.setPhase(BoatState.COLLECTING_ZULRAH);
        stand(ZUL_ANDRA, 8751);
        // Carrying only the ring of recoil does not count as gear to equip, but the hood does.
        carry(2550, "Ring of recoil", "Wear");
        assertNotEquals("Equipping gear (deathwalk)", tick());
        carry(4708, "Ahrim's hood", "Wear");
        assertEquals("Equipping gear (deathwalk)", tick());
    }

    @Test
    void deathTasksRunOnlyInTheirPhase()
    {
        stand(ZUL_ANDRA, 8751);
        priestess();
        // In DONE the death tasks choose nothing, and the phase stays put.
        assertNull(tick());
        assertEquals(BoatState.DONE, plugin.getPhase());
        plugin.setPhase(BoatState.BANKING);
        // BANKING while standing at Zul-Andra also chooses nothing and keeps the phase.
        assertNull(tick());
        assertEquals(BoatState.BANKING, plugin.getPhase());
    }
}
