package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

import zulrah.tasks.RouteNode;
import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTracker;

class TrackerTest extends ZulrahFixture
{
    ZulrahPhase step()
    {
        // Throws NullPointerException once the state is cleared, as after a despawn.
        return tracker.getState().getStep();
    }

    @Test
    void followsZulrahFromSpawnThroughItsPhasesToItsDespawn() throws Exception
    {
        fight();
        assertEquals(ZulrahPhase.INITIAL, step());
        assertEquals(anchor(), tracker.getAnchorTile());
        animate(ZulrahTracker.BASIC_ANIMATION);
        // The basic animation moves to a next step before Zulrah has surfaced in its new form.
        assertEquals(ZulrahPhase.GREEN_EAST_NE, step());
        fit(ZulrahPhase.MAGMA_CENTER_NE);
        // The tick switches to the sibling whose form and tile Zulrah now has.
        tick();
        assertEquals(ZulrahPhase.MAGMA_CENTER_NE, step());

        client.setTickCount(7);
        animate(ZulrahTracker.SPECIAL_ANIMATION);
        // Only 1044 and 1046 are counted; 1000 is not.
        post(new ProjectileSpawned(new Projectile(1044)));
        post(new ProjectileSpawned(new Projectile(1046)));
        post(new ProjectileSpawned(new Projectile(1000)));
        assertEquals(7, tracker.getLastAnimationTick());
        assertEquals(2, tracker.getProjectileCount());
        // A fresh special animation resets the projectile count.
        animate(ZulrahTracker.SPECIAL_ANIMATION);
        assertEquals(0, tracker.getProjectileCount());

        post(new NpcDespawned(zulrah));
        assertEquals(1, tracker.getDespawnCount());
        assertTrue(plugin.isLootReceived());
        assertNull(tracker.getState());
        assertNull(tracker.getNpc());
    }

    @Test
    void onlyTheTrackedNpcsBasicAnimationOnItsPhasesFormAndTileAdvances() throws Exception
    {
        fight();
        post(new NpcSpawned(new NPC(2045, "Snakeling", anchor())));
        assertSame(zulrah, tracker.getNpc());
        // Each try below is one condition off: the tile, then the form, then the animation.
        zulrah.setWorldLocation(anchor());
        animate(ZulrahTracker.BASIC_ANIMATION);
        fit(ZulrahPhase.INITIAL);
        zulrah.setId(ZulrahPhase.MAGMA_CENTER_NE.getType().getNpcId());
        animate(ZulrahTracker.BASIC_ANIMATION);
        fit(ZulrahPhase.INITIAL);
        animate(1234);
        assertEquals(ZulrahPhase.INITIAL, step());
    }

    @Test
    void aTickKeepsTheStepWhenNoSiblingFits() throws Exception
    {
        fight();
        // TANZ_SOUTH_C is a sibling of neither step tried here, so the tick must keep the step.
        fit(ZulrahPhase.TANZ_SOUTH_C);
        tracker.onGameTick(new GameTick());
        assertEquals(ZulrahPhase.INITIAL, step());
        advance(ZulrahPhase.GREEN_EAST_NE);
        fit(ZulrahPhase.TANZ_SOUTH_C);
        tracker.onGameTick(new GameTick());
        assertEquals(ZulrahPhase.GREEN_EAST_NE, step());
    }

    @Test
    void theEndOfARotationWrapsToTheStart() throws Exception
    {
        fight();
        advance(ZulrahPhase.MAGMA_CENTER_NE, ZulrahPhase.TANZ_CENTER_E, ZulrahPhase.GREEN_WEST_W);
        // Takes the first child until a node has none, ending on the rotation's last step.
        for (RouteNode node = tracker.getState(); !node.getChildren().isEmpty(); node = tracker.getState())
        {
            advance(node.getChildren().get(0).getStep());
        }
        assertEquals(ZulrahPhase.MAGMA_CENTER_NE, step());
        fit(step());
        // A dive on the last step goes back to the start of the route.
        animate(ZulrahTracker.BASIC_ANIMATION);
        assertEquals(ZulrahPhase.INITIAL, step());
    }

    @Test
    void aDialogRestartsTheRouteAtTheStartAnchoredAtThePlayer() throws Exception
    {
        fight();
        advance(ZulrahPhase.GREEN_EAST_NE);
        // Restarts at INITIAL, re-anchors at the player's tile and keeps the tracked NPC.
        tracker.refreshState();
        assertEquals(ZulrahPhase.INITIAL, step());
        assertEquals(client.getLocalPlayer().getWorldLocation(), tracker.getAnchorTile());
        assertSame(zulrah, tracker.getNpc());
    }
}
