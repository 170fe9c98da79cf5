// Stand-in for the game client (see README): anything that stands on a tile.
package net.unethicalite.api;

import java.util.Collection;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public interface Locatable
{
	WorldPoint getWorldLocation();

	/** The one of those that fit which stands nearest the local player, or null. */
	static <T extends Locatable> T nearest(Collection<T> all, Predicate<? super T> filter)
	{
		WorldPoint here = Players.getLocal().getWorldLocation();
		return all.stream().filter(filter)
				.min(Comparator.comparingInt(thing -> thing.getWorldLocation().distanceTo(here)))
				.orElse(null);
	}
}
