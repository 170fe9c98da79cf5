// Stand-in for the game client (see README): the game worlds and hopping between them, through
// the world switcher.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	public static World getCurrentWorld()
	{
		return Static.getClient().getCurrentWorld();
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().isHopperOpen();
	}

	/** One of the worlds that fit, or null. */
	public static World getRandom(Predicate<World> filter)
	{
		List<World> fit = Static.getClient().getWorlds().stream().filter(filter).collect(Collectors.toList());
		return fit.isEmpty() ? null : fit.get(ThreadLocalRandom.current().nextInt(fit.size()));
	}

	/** With the world switcher closed, opens it; with it open, hops to the world and closes it. */
	public static void hopTo(World world)
	{
		Client client = Static.getClient();
		if (world == null)
		{
			return;
		}
		if (!client.isHopperOpen())
		{
			client.setHopperOpen(true);
			client.log("open world switcher");
			return;
		}
		client.setCurrentWorld(world);
		client.setHopperOpen(false);
		client.log("hop to world " + world.getId());
	}
}
