package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Example;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.runelite.api.ChatMessageType;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcDespawned;
import net.runelite.client.events.NpcLootReceived;

import org.junit.jupiter.api.Test;

import zulrah.tasks.BoatState;
import zulrah.tasks.CureOption;
import zulrah.tasks.TransportType;

class PluginTest extends ZulrahFixture
{
    @Test
    void startResetsAndRegistersTheTrackerAddsOverlaysAndStampsTheTickStopUndoesIt() throws Exception
    {
        // Three overlays after load; the restart below must bring back three, not six.
        assertEquals(3, host.getOverlayManager().getOverlays().size());
        fight();
        assertNotNull(tracker.getNpc());
        plugin.setPhase(BoatState.BANKING);
        host.stop(plugin);
        assertTrue(host.getOverlayManager().getOverlays().isEmpty());
        // The tracker is off the bus now, so this despawn goes unheard and the NPC stays.
        post(new NpcDespawned(zulrah));
        assertNotNull(tracker.getNpc());

        client.setTickCount(42);
        // Restarts the same plug-in on the same injector and bus, without a new load.
        plugin.startUp(host.getInjector(), host.getEventBus());
        assertNull(tracker.getNpc());
        assertEquals(BoatState.DONE, plugin.getPhase());
        assertEquals(42, plugin.getStartTick());
        assertEquals(3, host.getOverlayManager().getOverlays().size());
    }

    @Test
    void settingsAnswerWithTheirDefaultsUntilTheUserSetsThem()
    {
        SquireZulrahConfig config = host.getInjector().getInstance(SquireZulrahConfig.class);
        assertEquals(50, config.eatAtHP());
        assertEquals(TransportType.ZUL_ANDRA_TELEPORT, config.transport());
        set("eatAtHP", 30);
        set("transport", TransportType.WALK);
        assertEquals(30, config.eatAtHP());
        assertEquals(TransportType.WALK, config.transport());
    }

    @Test
    void theDeathMessageStartsBankingAndOtherMessagesChangeNothing() throws Exception
    {
        // Read from the plug-in so the test holds no copy of the text.
        String trigger = (String) hidden(SquireZulrah.class, "BANKING_TRIGGER_MESSAGE");
        // Neither a public-chat copy nor a game message with extra text counts; only the exact
        // game message does.
        post(new ChatMessage(ChatMessageType.PUBLICCHAT, trigger));
        post(new ChatMessage(ChatMessageType.GAMEMESSAGE, trigger + "!"));
        assertEquals(BoatState.DONE, plugin.getPhase());
        assertEquals(0, plugin.getMessageCount());
        post(new ChatMessage(ChatMessageType.GAMEMESSAGE, trigger));
        assertEquals(BoatState.BANKING, plugin.getPhase());
        assertEquals(1, plugin.getMessageCount());
    }

    @Test
    void lootSetsLootReceived()
    {
        // A loot event with no NPC still sets the flag.
        post(new NpcLootReceived(null));
        assertTrue(plugin.isLootReceived());
    }

    @Test
    void aBlockingTaskEndsTheTicksPassBeforeLowerOnes()
    {
        client.setRunEnabled(false);
        carry(2550, "Ring of recoil", "Wear");
        // Run stays off: equipping, a blocking task, ended the pass before the run task had its
        // turn.
        assertEquals("Equipping recoil ring", tick());
        assertFalse(client.isRunEnabled());
    }

    @Test
    void aSleepHoldsTheLoopForItsTicks()
    {
        set("transport", TransportType.WALK);
        set("multiple", 0);
        set("cure", CureOption.IGNORE);
        stand(new WorldPoint(2440, 3090, 0));
        client.setRunEnabled(false);
        client.getTileObjects().add(new TileObject(26645, "Portal", new WorldPoint(2442, 3092, 0)));
        assertEquals("Traversing to Zul-andra", tick());
        client.getTileObjects().clear();
        // The traversal slept, so these four ticks pass without any task running.
        for (int held = 0; held < 4; held++)
        {
            tick();
        }
        assertFalse(client.isRunEnabled());
        // The fifth tick runs the loop again, and the run task turns run on.
        tick();
        assertTrue(client.isRunEnabled());
        assertTrue(logged("walk to 2200, 3056, 0"));
    }

    @Test
    void theExamplePrintsEachTickAndWritesTheOverlays() throws Exception
    {
        File png = new File("target/overlays.png");
        // Deleted first so the file can only come from this run.
        png.delete();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try
        {
            Example.main(new String[0]);
        }
        finally
        {
            // Restored in finally, so a throwing example still leaves System.out as it was.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("tick 5: Boarding boat"));
        assertTrue(png.isFile());
    }
}
