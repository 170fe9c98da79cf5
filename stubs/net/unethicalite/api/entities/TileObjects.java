// Stand-in for the game client (see README): the objects in the scene.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll()
	{
		return Static.getClient().getTileObjects();
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> IntStream.of(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Locatable.nearest(getAll(), filter);
	}
}
