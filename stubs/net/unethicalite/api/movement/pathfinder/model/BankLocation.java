// Stand-in for the game client (see README): some banks of the game world, by the tiles they cover.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public enum BankLocation
{
	LUMBRIDGE_BANK(new WorldArea(3207, 3215, 4, 8, 2)),
	GRAND_EXCHANGE_BANK(new WorldArea(3160, 3484, 10, 10, 0)),
	CASTLE_WARS_BANK(new WorldArea(2438, 3081, 7, 7, 0)),
	FEROX_ENCLAVE_BANK(new WorldArea(3127, 3627, 7, 7, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearest()
	{
		WorldPoint here = Players.getLocal().getWorldLocation();
		return Arrays.stream(values())
				.min(Comparator.comparingInt(bank -> here.distanceTo(new WorldPoint(bank.area.getX(), bank.area.getY(), bank.area.getPlane()))))
				.orElse(null);
	}
}
