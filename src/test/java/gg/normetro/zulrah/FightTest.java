package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.CureOption;
import zulrah.tasks.DropFood;
import zulrah.tasks.EatFood;
import zulrah.tasks.ImbuedHeartTask;
import zulrah.tasks.PrayerHandlerTask;
import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTracker;

class FightTest extends ZulrahFixture
{
    /**
     * This matches the log line of a step toward a tile by x and y only. walkedTo also matches the
     * plane.
     */
    boolean movedTo(WorldPoint tile)
    {
        return logged("destination " + tile.getX() + ", " + tile.getY());
    }

    boolean walkedTo(WorldPoint tile)
    {
        return logged("walk to " + tile.getX() + ", " + tile.getY() + ", " + tile.getPlane());
    }

    @Test
    void praysAgainstThePhaseAndFollowsTheProjectilesInJad() throws Exception
    {
        fight();
        client.getActivePrayers().clear();
        tick();
        // INITIAL is green and the default range prayer is Rigour. The protection prayer comes
        // first, then the offensive one.
        assertEquals(List.of(Prayer.PROTECT_FROM_MISSILES, Prayer.RIGOUR), List.copyOf(client.getActivePrayers()));
        // This rotation ends in the east jad phase.
        advance(ZulrahPhase.GREEN_EAST_NE, ZulrahPhase.MAGMA_CENTER_NW, ZulrahPhase.TANZ_WEST_W, ZulrahPhase.GREEN_SOUTH_W,
                ZulrahPhase.TANZ_EAST_E, ZulrahPhase.GREEN_CENTER_W, ZulrahPhase.GREEN_WEST_W, ZulrahPhase.TANZ_CENTER_E, ZulrahPhase.JAD_PHASE_E);
        client.getActivePrayers().clear();
        // In a jad phase the projectile type, not the form, decides the protection prayer. The
        // second tick lets it switch.
        post(new ProjectileSpawned(new Projectile(PrayerHandlerTask.magicProjectileId)));
        tick();
        tick();
        assertEquals(List.of(Prayer.PROTECT_FROM_MAGIC, Prayer.RIGOUR), List.copyOf(client.getActivePrayers()));
    }

    @Test
    void attackingHoldsOnTheTickOfTheSpecialAnimation() throws Exception
    {
        fight();
        // On the tick the special animation plays, the attack task does not run.
        animate(ZulrahTracker.SPECIAL_ANIMATION);
        assertFalse(host.getInjector().getInstance(AttackZulrahTask.class).run());
    }

    @Test
    void tanzanitePhasesSwapToAnyPieceOfTheRangedGearsSet() throws Exception
    {
        set("rangedGear", new ConfigStorageBox<EquipmentSetup>().select("Range", new EquipmentSetup(4872)));
        fight();
        // Tanzanite attacks with magic, so the ranged setup is worn against it. The carried
        // piece's id differs from the one in the setup, yet it still triggers the swap.
        advance(ZulrahPhase.TANZ_EAST_NE);
        assertEquals("Handling prayers", tick());
        carry(4870, "Karil's leathertop", "Wear");
        assertEquals("Swapping gear", tick());
    }

    @Test
    void movesToThePhaseTileUnlessAVenomCloudCoversIt() throws Exception
    {
        fight();
        WorldPoint target = ZulrahPhase.INITIAL.getPlayerLocation(anchor());
        stand(target.dx(-8));
        // The 3 by 3 cloud placed one tile south-west covers the target and its neighbours, so the
        // move waits until the cloud is gone.
        client.getTileObjects().add(new GameObject(11700, "Toxic cloud", target.dx(-1).dy(-1), 3, 3));
        tick();
        assertFalse(movedTo(target));
        client.getTileObjects().clear();
        assertEquals("Moving to safespot", tick());
        assertTrue(movedTo(target));
    }

    @Test
    void lateInTheWestJadPhaseMovesToTheNextPhasesTile() throws Exception
    {
        fight();
        advance(ZulrahPhase.MAGMA_CENTER_NE, ZulrahPhase.TANZ_CENTER_E, ZulrahPhase.GREEN_SOUTH_W, ZulrahPhase.MAGMA_CENTER_W,
                ZulrahPhase.TANZ_WEST_W, ZulrahPhase.GREEN_SOUTH_E, ZulrahPhase.TANZ_SOUTH_CW, ZulrahPhase.JAD_PHASE_W);
        stand(anchor());
        animate(ZulrahTracker.SPECIAL_ANIMATION);
        // Ten missiles in the west jad phase make it step early to MAGMA_CENTER_NE's tile, the
        // first phase of this rotation after INITIAL.
        for (int i = 0; i < 10; i++)
        {
            post(new ProjectileSpawned(new Projectile(PrayerHandlerTask.missileProjectileId)));
        }
        tick();
        assertTrue(movedTo(ZulrahPhase.MAGMA_CENTER_NE.getPlayerLocation(anchor())));
    }

    @Test
    void dodgesMeleeBetweenTwoTilesInTheWestSideMagmaPhase() throws Exception
    {
        fight();
        advance(ZulrahPhase.GREEN_EAST_NE, ZulrahPhase.MAGMA_CENTER_NW);
        WorldPoint target = ZulrahPhase.MAGMA_CENTER_NW.getPlayerLocation(anchor());
        assertEquals("Dodging Melee", tick());
        assertTrue(walkedTo(target));
        stand(target);
        // With these orientations the dodge steps 1 tile west and 3 tiles south of the phase tile.
        zulrah.setOrientation(1000);
        client.getLocalPlayer().setOrientation(943);
        tick();
        assertTrue(walkedTo(target.dx(-1).dy(-3)));
    }

    @Test
    void withoutFoodThereIsNothingToEat() throws Exception
    {
        fight();
        // Ten hitpoints is below the default of 50, yet with no food the eat task does nothing.
        client.setCurrentHealth(10);
        assertFalse(host.getInjector().getInstance(EatFood.class).run());
    }

    @Test
    void eatingForSpaceWaitsForAGameMessage() throws Exception
    {
        fight();
        DropFood task = host.getInjector().getInstance(DropFood.class);
        // A public chat line is not a game message, so it must not count.
        task.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "You have no room."));
        assertFalse(task.run());
        task.onChatMessage(new ChatMessage(ChatMessageType.GAMEMESSAGE, "You have no room. " + ((String[]) hidden(DropFood.class, "strings"))[1]));
        assertFalse(task.run());
    }

    @Test
    void drinksAPotionWhoseBoostIsOff() throws Exception
    {
        fight();
        carry(23745, "Divine magic potion(4)", "Drink");
        // This is DIVINE_MAGIC's varbit. A nonzero value means the boost is on, so no drink is
        // taken.
        client.getVarbits().put(13667, 120);
        assertEquals("Handling prayers", tick());
        client.getVarbits().clear();
        assertEquals("Drinking potions", tick());
    }

    @Test
    void turnsOnTheBlowpipesSpecialWhenHurtAndCharged() throws Exception
    {
        fight();
        client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe"));
        client.setCurrentHealth(80);
        // At 80 hitpoints, 40 energy is too little to turn the special on and 50 is enough.
        client.setSpecEnergy(40);
        tick();
        assertFalse(client.isSpecEnabled());
        client.setSpecEnergy(50);
        tick();
        assertTrue(client.isSpecEnabled());
    }

    @Test
    void atLowHitpointsWithoutFoodTeleportsWithTheWornRing() throws Exception
    {
        fight();
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2552, "Ring of dueling(8)", "Remove", "Castle Wars", "Ferox Enclave"));
        assertNotEquals("Panic tping", tick());
        // At 50 hitpoints, the default eat level, with no food carried, the worn ring teleports
        // out.
        client.setCurrentHealth(50);
        assertEquals("Panic tping", tick());
        assertTrue(logged("Ring of dueling(8): Ferox Enclave"));
        assertTrue(plugin.isActive());
    }

    @Test
    void curesVenomWithTheSpellOnceTheVenomHasSettled() throws Exception
    {
        set("cure", CureOption.CURE_SELF);
        client.setVenomed(true);
        assertEquals("Curing venom", tick());
        client.getLog().clear();
        // After a varbit change the spell is held back for a while. Fifteen seconds later it is
        // cast.
        post(new VarbitChanged(102));
        tick();
        assertFalse(logged("cast CURE_ME"));
        Thread.sleep(15_000);
        assertEquals("Curing venom", tick());
        assertTrue(logged("cast CURE_ME"));
    }

    @Test
    void continuingWaitsForADialogThatCanContinue()
    {
        // Dialog text with no continue option must not be clicked through.
        client.setDialogText("Zulrah waits.");
        tick();
        assertFalse(logged("continue"));
    }

    @Test
    void equipsTheRecoilRingUnlessOneIsWorn()
    {
        carry(2550, "Ring of recoil", "Wear");
        // A worn recoil ring stops the equip, even with a spare one carried.
        client.getEquipment().put(EquipmentInventorySlot.RING, new Item(2550, "Ring of recoil"));
        assertNotEquals("Equipping recoil ring", tick());
        client.getEquipment().clear();
        assertEquals("Equipping recoil ring", tick());
    }

    @Test
    void usesTheImbuedHeartOffCooldown() throws Exception
    {
        String action = (String) hidden(ImbuedHeartTask.class, "ITEM_ACTION");
        carry(20724, "Imbued heart", action);
        // A nonzero value on this varbit holds the heart back.
        client.getVarbits().put(5361, 3);
        tick();
        assertFalse(logged("Imbued heart: " + action));
        client.getVarbits().clear();
        assertEquals("Using imbued heart", tick());
        assertTrue(logged("Imbued heart: " + action));
    }

    @Test
    void fightTasksRunOnlyInsideTheInstanceWhileAPhaseIsTracked() throws Exception
    {
        fight();
        stand(anchor());
        // Outside the instance no fight step is taken.
        client.setInInstancedRegion(false);
        tick();
        client.setInInstancedRegion(true);
        // Once Zulrah despawns no phase is tracked, so no step is taken either.
        post(new NpcDespawned(zulrah));
        tick();
        assertFalse(client.getLog().stream().anyMatch(entry -> entry.startsWith("destination")));
    }
}
