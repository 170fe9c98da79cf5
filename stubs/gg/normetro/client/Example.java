// Stand-in for the game client (see README): the example start. It loads the plug-in into the
// stand-in client with the default settings, in a small world (the player at Zul-Andra beside the
// boat, which offers the action the plug-in boards it with, read from BoardBoatTask; food), runs
// some ticks, prints each tick's current task and what the plug-in did, and writes the overlays to
// target/overlays.png.
package gg.normetro.client;

import gg.normetro.zulrah.SquireZulrah;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import zulrah.tasks.BoardBoatTask;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		PluginHost host = new PluginHost();
		Client client = host.getClient();
		client.getLocalPlayer().setWorldLocation(new WorldPoint(2213, 3057, 0));
		client.setMapRegions(new int[]{8751});
		Field board = BoardBoatTask.class.getDeclaredField("INTERACT_ACTION");
		board.setAccessible(true);
		client.getTileObjects().add(new TileObject(10068, "Sacrificial boat", new WorldPoint(2214, 3055, 0), (String) board.get(null), "Examine"));
		for (int i = 0; i < 10; i++)
		{
			client.getInventory().add(new Item(385, "Shark", "Eat", "Drop"));
		}

		SquireZulrah plugin = host.load(SquireZulrah.class);
		List<String> log = client.getLog();
		for (int tick = 1; tick <= 5; tick++)
		{
			int seen = log.size();
			host.tick();
			System.out.println("tick " + tick + ": " + plugin.getManager().getCurrentTask());
			log.subList(seen, log.size()).forEach(entry -> System.out.println("  " + entry));
		}
		File png = new File("target/overlays.png");
		png.getParentFile().mkdirs();
		ImageIO.write(host.getOverlayManager().render(), "png", png);
		System.out.println("overlays: " + png);
		host.stop(plugin);
	}
}
