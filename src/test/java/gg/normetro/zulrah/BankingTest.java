package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zulrah.tasks.BoatState;
import zulrah.tasks.HouseTask;

/** With a loadout of five sharks, banking at the Ferox Enclave. */
class BankingTest extends ZulrahFixture
{
    /**
     * This tile is inside the Ferox Enclave bank, and walking there logs it.
     */
    static final WorldPoint AT_THE_BANK = new WorldPoint(3130, 3630, 0);
    static final WorldPoint CASTLE_WARS = new WorldPoint(2440, 3090, 0);

    @BeforeEach
    void loadout()
    {
        set("bankLoadout", new ConfigStorageBox<BankLoadout>().select("Trip", new BankLoadout(Map.of(385, 5))));
    }

    void carrySharks(int count)
    {
        for (int i = 0; i < count; i++)
        {
            carry(385, "Shark", "Eat");
        }
    }

    @Test
    void walksToTheBankOnceActive()
    {
        stand(CASTLE_WARS);
        tick();
        // The plugin is not active yet, so there is no walk even away from the bank.
        assertFalse(logged("walk to 3130, 3630, 0"));
        plugin.setActive(true);
        assertEquals("Walking to bank", tick());
        assertTrue(logged("walk to 3130, 3630, 0"));
        assertFalse(client.isBankOpen());
    }

    @Test
    void atTheBankTheLoadoutDecidesWhetherToBank()
    {
        stand(AT_THE_BANK);
        // Being short of the loadout at the bank makes the plugin active, and carrying all five
        // turns it off.
        tick();
        assertTrue(plugin.isActive());
        carrySharks(5);
        tick();
        assertFalse(plugin.isActive());
    }

    @Test
    void bankingWaitsForTheSettingAndTheKillingPhase()
    {
        stand(AT_THE_BANK);
        set("bank", false);
        tick();
        assertFalse(plugin.isActive());
        set("bank", true);
        // Outside the DONE phase banking stays off, even with the setting on.
        plugin.setPhase(BoatState.COLLECTING_ZULRAH);
        tick();
        assertFalse(plugin.isActive());
    }

    @Test
    void withdrawsWhatTheLoadoutMisses()
    {
        stand(AT_THE_BANK);
        Item sharks = new Item(385, "Shark", "Eat");
        sharks.setQuantity(20);
        client.getBank().add(sharks);
        assertEquals("Opening bank", tick());
        assertTrue(client.isBankOpen());
        // Opening and withdrawing take separate ticks. Only the 5 missing sharks come out of 20,
        // so 15 remain.
        assertEquals("Banking", tick());
        assertTrue(logged("withdraw 5 x Shark"));
        assertEquals(15, sharks.getQuantity());
    }

    @Test
    void leavesTheHouseByTheJewelleryBox() throws Exception
    {
        String box = (String) hidden(HouseTask.class, "OBJECT_NAME_PART");
        String use = (String) hidden(HouseTask.class, "INTERACT_ACTION");
        client.setInInstancedRegion(true);
        stand(new WorldPoint(1900, 5700, 0), 7513);
        client.getTileObjects().add(new TileObject(29156, box, new WorldPoint(1902, 5702, 0), use));
        assertEquals("Handling house", tick());
        assertTrue(logged(box + ": " + use));
        // The widget id packs group 590 into the high 16 bits, with child 0 below.
        client.addWidget(new Widget(590 << 16, "Jewellery box"));
        tick();
        assertTrue(logged("type 3"));
    }

    @Test
    void entersThePortalAtTheBankOnceTheLoadoutIsCarried()
    {
        stand(AT_THE_BANK);
        client.getTileObjects().add(new TileObject(26645, "Free-for-all portal", new WorldPoint(3133, 3628, 0)));
        // The portal is entered only once the loadout is carried, and then only on the tick after
        // the sharks arrive.
        assertNotEquals("Entering portal", tick());
        carrySharks(5);
        tick();
        assertEquals("Entering portal", tick());
    }

    @Test
    void answersTheAmountPromptAfterBanking()
    {
        carrySharks(5);
        stand(CASTLE_WARS);
        plugin.setActive(true);
        // An open amount prompt left after banking is answered with 0.
        client.setEnterInputOpen(true);
        tick();
        assertTrue(logged("enter 0"));
    }
}
