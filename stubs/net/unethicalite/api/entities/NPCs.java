// Stand-in for the game client (see README): the NPCs in the scene.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.runelite.api.NPC;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Locatable.nearest(Static.getClient().getNpcs(), npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(int... ids)
	{
		return Locatable.nearest(Static.getClient().getNpcs(), npc -> IntStream.of(ids).anyMatch(id -> id == npc.getId()));
	}
}
