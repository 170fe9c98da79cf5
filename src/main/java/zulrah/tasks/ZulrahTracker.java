/*
 * Follows one boss NPC through a fixed tree of phase steps and exposes the current step, an anchor
 * tile, a projectile count and a despawn count to the overlays and to SquireZulrah. A spawn whose
 * name matches latches onto the NPC and starts at the tree root. Each basic animation advances to
 * the current step's first child. Each game tick re-anchors to the nearest copy of the spawn area
 * and, when the NPC's id or position contradicts the current step, switches to a sibling that
 * matches. A despawn clears the NPC, step and anchor together.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

@Singleton
public class ZulrahTracker {

    /**
     * Both are assigned in the static initializer from the index table: 5073 for SPECIAL_ANIMATION
     * and 5072 for BASIC_ANIMATION.
     */
    public static final int SPECIAL_ANIMATION;
    public static final int BASIC_ANIMATION;
    private NPC npc;
    private WorldPoint anchorTile;
    /**
     * Node in the phase tree; it is null whenever no NPC is being tracked.
     */
    private RouteNode currentState;
    /**
     * Holds the client tick count at the NPC's last special animation; neither reset nor a despawn
     * clears it.
     */
    private int lastAnimationTick;
    private int despawnCount;
    private static final RegionPoint spawnArea;
    private static final RouteHolder phaseGraph;
    /**
     * Set back to 0 on each special animation and raised by 1 for each matching projectile; reset
     * and despawn leave it unchanged.
     */
    private int projectileCount;
    @Inject
    private SquireZulrah zulrah;
    private static int[] constants;
    private static String[] strings;

    /**
     * Clears tracking and the despawn counter, while projectileCount and lastAnimationTick keep
     * their values.
     */
    public void reset() {
        npc = null;
        anchorTile = null;
        currentState = null;
        despawnCount = 0;
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        if (isNull(npc)) {
            return;
        }
        // Recomputed every tick from the spawn area, and it can become null when no instance copy
        // lies on the player's plane.
        anchorTile = findNearestTile();
        // A mismatch in either the NPC id or the expected position means the first-child advance
        // in onAnimationChanged chose a branch the NPC is not following.
        if (!intsEqual(currentState.getStep().getType().getNpcId(), npc.getId())
                || isZero(currentState.getStep().getNpcLocation(anchorTile).equals(npc.getWorldLocation()) ? 1 : 0)) {
            RouteNode parent = currentState.getParent();
            // At the root there is no parent, so no sibling correction is possible.
            if (isNull(parent)) {
                return;
            }
            // Siblings are copied before iterating, and the first one matching both position and
            // id wins. If none matches, the state is left as is and the check repeats on the next
            // tick.
            Iterator<RouteNode> iterator = new ArrayList<>(parent.getChildren()).iterator();

            while (ZulrahTracker.isNonZero(iterator.hasNext() ? 1 : 0)) {
                RouteNode child = iterator.next();
                if (ZulrahTracker.isNonZero(child.getStep().getNpcLocation(anchorTile).equals(npc.getWorldLocation()) ? 1 : 0)
                        && intsEqual(child.getStep().getType().getNpcId(), npc.getId())) {
                    currentState = child;
                    return;
                }
            }
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged e) {
        int anim;
        Actor actor = e.getActor();
        // This is a reference comparison: events for any other actor, and every event while no NPC
        // is tracked, are ignored.
        if (refsDiffer(actor, npc)) {
            return;
        }
        // Non-basic animations never move the state; only the special one stamps the tick and
        // resets the projectile counter to constants[0], which is 0.
        if (intsDiffer(anim = actor.getAnimation(), BASIC_ANIMATION)) {
            if (intsEqual(anim, SPECIAL_ANIMATION)) {
                lastAnimationTick = Static.getClient().getTickCount();
                projectileCount = constants[0];
            }
            return;
        }
        // The state advances only when the NPC stands at the step's expected spot with the
        // expected id, so a basic animation seen before the sibling correction does not move
        // further down a wrong branch.
        if (ZulrahTracker.isNonZero(currentState.getStep().getNpcLocation(anchorTile).equals(npc.getWorldLocation()) ? 1 : 0)
                && !intsDiffer(currentState.getStep().getType().getNpcId(), npc.getId())) {
            List<RouteNode> childList = currentState.getChildren();
            if (ZulrahTracker.isNonZero(childList.isEmpty() ? 1 : 0)) {
                // A leaf has been reached, so the walk wraps back to the root and the next advance
                // again chooses among the root's children.
                currentState = phaseGraph.getRoot();
                return;
            }
            // This always takes the first child. From the root, for example, that is
            // GREEN_EAST_NE; onGameTick then switches to TANZ_EAST_NE or MAGMA_CENTER_NE if the
            // NPC appears where one of those expects it.
            currentState = childList.get(constants[0]);
        }
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned e) {
        Projectile p = e.getProjectile();
        // Either projectile id, 1044 or 1046, adds constants[1], which is 1. The projectile's
        // source is not checked.
        if (intsEqual(p.getId(), constants[4])) {
            projectileCount += constants[1];
        } else if (intsEqual(p.getId(), constants[5])) {
            projectileCount += constants[1];
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned e) {
        NPC spawned = e.getNpc();
        // strings[0] is the NPC name to follow, and any other spawn is ignored. A second matching
        // spawn replaces the tracked NPC and restarts the walk at the root.
        if (isZero(spawned.getName().equals(strings[constants[0]]) ? 1 : 0)) {
            return;
        }
        npc = spawned;
        currentState = phaseGraph.getRoot();
        // The player's own tile serves as the anchor until the next game tick replaces it with
        // findNearestTile.
        anchorTile = Players.getLocal().getWorldLocation();
    }

    /**
     * Restarts at the root and re-anchors on the player without changing which NPC is tracked.
     */
    public void refreshState() {
        currentState = phaseGraph.getRoot();
        anchorTile = Players.getLocal().getWorldLocation();
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Returns true only for two specific step constants, compared by reference; it requires a
     * current state.
     */
    public boolean isWestSide() {
        return !refsDiffer(currentState.getStep(), ZulrahPhase.MAGMA_CENTER_NW)
                || refsEqual(currentState.getStep(), ZulrahPhase.MAGMA_CENTER_NE);
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned e) {
        if (refsDiffer(e.getNpc(), npc)) {
            return;
        }
        despawnCount += constants[1];
        // constants[1] is 1, so this always passes true.
        zulrah.setLootReceived(constants[1] != 0);
        npc = null;
        anchorTile = null;
        currentState = null;
    }

    private WorldPoint findNearestTile() {
        Client client = Static.getClient();
        // toLocalInstance can yield several world points for the one template point. Only those on
        // the client's current plane are kept, and the one closest to the local player is chosen;
        // null is returned when none remain.
        return WorldPoint.toLocalInstance(client, spawnArea.toWorld()).stream()
                .filter(worldPoint -> intsEqual(worldPoint.getPlane(), client.getPlane()))
                .min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    private static boolean intsDiffer(int n, int n2) {
        return n != n2;
    }

    public NPC getNpc() {
        return npc;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    static {
        // initConstants must run first, because initStrings calls decrypt, which reads
        // constants[9] and constants[10], and the fields below also read the table.
        initConstants();
        initStrings();
        SPECIAL_ANIMATION = ZulrahTracker.constants[3];
        BASIC_ANIMATION = ZulrahTracker.constants[2];
        // Built from constants 6, 7, 0 and 8, which are 28, 60, 0 and 9007.
        spawnArea = new RegionPoint(ZulrahTracker.constants[6], ZulrahTracker.constants[7], ZulrahTracker.constants[0], ZulrahTracker.constants[8]);
        // Tree of the known rotations, starting from the initial phase
        RouteNode mainPhases = new RouteNode(ZulrahPhase.INITIAL, null);
        // Each addChild returns the node it adds, so a chain builds one linear path. Calling
        // addChild again on the same parent, as done with mainPhases and tanzPhases, starts a
        // sibling branch.
        mainPhases.addChild(ZulrahPhase.GREEN_EAST_NE)
                .addChild(ZulrahPhase.MAGMA_CENTER_NW)
                .addChild(ZulrahPhase.TANZ_WEST_W)
                .addChild(ZulrahPhase.GREEN_SOUTH_W)
                .addChild(ZulrahPhase.TANZ_EAST_E)
                .addChild(ZulrahPhase.GREEN_CENTER_W)
                .addChild(ZulrahPhase.GREEN_WEST_W)
                .addChild(ZulrahPhase.TANZ_CENTER_E)
                .addChild(ZulrahPhase.JAD_PHASE_E)
                .addChild(ZulrahPhase.TANZ_CENTER_NE);
        mainPhases.addChild(ZulrahPhase.TANZ_EAST_NE)
                .addChild(ZulrahPhase.GREEN_SOUTH_W)
                .addChild(ZulrahPhase.TANZ_WEST_W)
                .addChild(ZulrahPhase.MAGMA_CENTER_E)
                .addChild(ZulrahPhase.GREEN_EAST_E)
                .addChild(ZulrahPhase.GREEN_SOUTH_W)
                .addChild(ZulrahPhase.TANZ_WEST_W)
                .addChild(ZulrahPhase.GREEN_CENTER_E)
                .addChild(ZulrahPhase.TANZ_CENTER_E)
                .addChild(ZulrahPhase.JAD_PHASE_E)
                .addChild(ZulrahPhase.TANZ_CENTER_NE);
        // The root ends up with three children: GREEN_EAST_NE, TANZ_EAST_NE and MAGMA_CENTER_NE.
        // The MAGMA_CENTER_NE path splits after TANZ_CENTER_E into two branches, beginning with
        // GREEN_SOUTH_W and GREEN_WEST_W.
        RouteNode tanzPhases = mainPhases.addChild(ZulrahPhase.MAGMA_CENTER_NE)
                .addChild(ZulrahPhase.TANZ_CENTER_E);
        tanzPhases.addChild(ZulrahPhase.GREEN_SOUTH_W)
                .addChild(ZulrahPhase.MAGMA_CENTER_W)
                .addChild(ZulrahPhase.TANZ_WEST_W)
                .addChild(ZulrahPhase.GREEN_SOUTH_E)
                .addChild(ZulrahPhase.TANZ_SOUTH_CW)
                .addChild(ZulrahPhase.JAD_PHASE_W)
                .addChild(ZulrahPhase.MAGMA_CENTER_NE);
        tanzPhases.addChild(ZulrahPhase.GREEN_WEST_W).addChild(ZulrahPhase.TANZ_SOUTH_C)
                .addChild(ZulrahPhase.MAGMA_CENTER_W)
                .addChild(ZulrahPhase.GREEN_EAST_CE)
                .addChild(ZulrahPhase.TANZ_SOUTH_CW)
                .addChild(ZulrahPhase.JAD_PHASE_W)
                .addChild(ZulrahPhase.MAGMA_CENTER_NE);
        phaseGraph = new RouteHolder(mainPhases);
    }

    private static void initConstants() {
        constants = new int[11];
        // By use elsewhere: 0 and 1 serve as an index and an increment, 5072 and 5073 as animation
        // ids, 1044 and 1046 as projectile ids, 28, 60 and 9007 build the spawn area, 8 is the DES
        // key length, and 2 is the cipher mode.
        ZulrahTracker.constants[0] = 0;
        ZulrahTracker.constants[1] = 1;
        ZulrahTracker.constants[2] = 5072;
        ZulrahTracker.constants[3] = 5073;
        ZulrahTracker.constants[4] = 1044;
        ZulrahTracker.constants[5] = 1046;
        ZulrahTracker.constants[6] = 28;
        ZulrahTracker.constants[7] = 60;
        ZulrahTracker.constants[8] = 9007;
        ZulrahTracker.constants[9] = 8;
        ZulrahTracker.constants[10] = 2;
    }

    private static void initStrings() {
        (strings = new String[ZulrahTracker.constants[1]])[ZulrahTracker.constants[0]] = decrypt("rPP69HnP/ZA=", "DHjUH");
    }

    // Decrypts a Base64 DES ciphertext with a key taken from the MD5 of the password
    private static String decrypt(String string, String string2) {
        try {
            // Only the first constants[9], or 8, bytes of the 16-byte MD5 digest are kept,
            // matching the DES key size.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays
                    .copyOf(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), ZulrahTracker.constants[9]),
                    "DES");
            Cipher instance = Cipher.getInstance("DES");
            // constants[10] is 2, the value of Cipher.DECRYPT_MODE. Any failure prints the stack
            // trace and returns null.
            instance.init(ZulrahTracker.constants[10], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getDespawnCount() {
        return despawnCount;
    }

    public WorldPoint getAnchorTile() {
        return anchorTile;
    }

    private static boolean intsEqual(int n, int n2) {
        return n == n2;
    }

    public int getProjectileCount() {
        return projectileCount;
    }

    private static boolean refsDiffer(Object object, Object object2) {
        return object != object2;
    }

    public RouteNode getState() {
        return currentState;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean refsEqual(Object object, Object object2) {
        return object == object2;
    }

    public int getLastAnimationTick() {
        return lastAnimationTick;
    }

}
