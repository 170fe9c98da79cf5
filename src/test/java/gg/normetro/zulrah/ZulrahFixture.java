package gg.normetro.zulrah;

import gg.normetro.client.PluginHost;

import java.lang.reflect.Field;
import java.util.EnumSet;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.BeforeEach;

import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTracker;

/**
 * The plug-in loaded into the stand-in client as the example loads it, with helpers to set the
 * game state. Strings the plug-in decodes at run time are read from its code, never written here.
 */
abstract class ZulrahFixture
{
    /** How far Zulrah's instance copy lies from its template, in both directions. */
    static final int OFFSET = 1024;

    PluginHost host;
    Client client;
    SquireZulrah plugin;
    ZulrahTracker tracker;
    NPC zulrah;

    @BeforeEach
    void loadPlugin() throws ReflectiveOperationException
    {
        host = new PluginHost();
        client = host.getClient();
        // Run starts on; tests of the run task turn it off first.
        client.setRunEnabled(true);
        plugin = host.load(SquireZulrah.class);
        tracker = host.getInjector().getInstance(ZulrahTracker.class);
    }

    void set(String key, Object value)
    {
        host.getConfigManager().setConfiguration("squirezulrah", key, value);
    }

    /** Runs one game tick; returns the current task. */
    String tick()
    {
        host.tick();
        // The manager never clears this, so a tick where nothing acts returns the last task that
        // did.
        return plugin.getManager().getCurrentTask();
    }

    void post(Object event)
    {
        host.getEventBus().post(event);
    }

    boolean logged(String entry)
    {
        return client.getLog().contains(entry);
    }

    void stand(WorldPoint tile, int... regions)
    {
        client.getLocalPlayer().setWorldLocation(tile);
        // Passing no regions sets an empty array, not the previous regions.
        client.setMapRegions(regions);
    }

    Item carry(int id, String name, String... actions)
    {
        Item item = new Item(id, name, actions);
        client.getInventory().add(item);
        return item;
    }

    static Object hidden(Class<?> type, String field) throws ReflectiveOperationException
    {
        Field declared = type.getDeclaredField(field);
        declared.setAccessible(true);
        // Static fields only: get(null) on an instance field throws NullPointerException.
        return declared.get(null);
    }

    /** Zulrah's anchor tile in the instance copy: the tracker's template tile moved by OFFSET. */
    static WorldPoint anchor()
    {
        // 2268 + 1024 = 3292 and 3068 + 1024 = 4092.
        return new WorldPoint(2268 + OFFSET, 3068 + OFFSET, 0);
    }

    /**
     * Inside Zulrah's instance with the prayers on, the player on the first phase's tile, Zulrah
     * spawned under the name the tracker follows and the anchor found on a game tick. The map
     * regions are left out: PostKillTask's check that Zulrah is gone hangs on a blank name, so in
     * Zulrah's regions the after-kill tasks would run beside the fight.
     */
    void fight() throws ReflectiveOperationException
    {
        client.setInInstancedRegion(true);
        client.setInstanceOffsetX(OFFSET);
        client.setInstanceOffsetY(OFFSET);
        client.getActivePrayers().addAll(EnumSet.allOf(Prayer.class));
        stand(ZulrahPhase.INITIAL.getPlayerLocation(anchor()));
        // The name is read from the tracker's strings, so the test never holds it.
        zulrah = new NPC(ZulrahPhase.INITIAL.getType().getNpcId(), ((String[]) hidden(ZulrahTracker.class, "strings"))[0],
                ZulrahPhase.INITIAL.getNpcLocation(anchor()), null, "Attack");
        client.getNpcs().add(zulrah);
        post(new NpcSpawned(zulrah));
        // Ticks the tracker alone, so no task of the loop runs during setup.
        tracker.onGameTick(new GameTick());
    }

    /** Zulrah takes the form and tile of the phase. */
    void fit(ZulrahPhase phase)
    {
        zulrah.setId(phase.getType().getNpcId());
        zulrah.setWorldLocation(phase.getNpcLocation(anchor()));
    }

    void animate(int animation)
    {
        zulrah.setAnimation(animation);
        post(new AnimationChanged(zulrah));
        // Reset after the event, so the animation is seen only while the event is handled.
        zulrah.setAnimation(-1);
    }

    /** Follows the route phase by phase: Zulrah dives, then surfaces as the next phase. */
    void advance(ZulrahPhase... path)
    {
        for (ZulrahPhase next : path)
        {
            // Zulrah must be on the current step's form and tile for the dive to advance.
            fit(tracker.getState().getStep());
            animate(ZulrahTracker.BASIC_ANIMATION);
            fit(next);
            // The tick settles on next, which must be a step the tracker can reach from the
            // current one.
            tracker.onGameTick(new GameTick());
        }
    }
}
