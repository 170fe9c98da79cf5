// Stand-in for the game client (see README): a tile of the world map.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import lombok.Value;
import net.runelite.api.Client;
import net.unethicalite.api.Locatable;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	/** Regions are 64 by 64 tiles, numbered (x / 64) * 256 + y / 64. */
	public int getRegionID()
	{
		return ((x >> 6) << 8) | (y >> 6);
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** Tiles apart in the larger of the two directions; a point on another plane is out of reach. */
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/** The copies of a template tile in the instance the player is in; outside one, the tile itself. */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint template)
	{
		if (!client.isInInstancedRegion())
		{
			return List.of(template);
		}
		// Always one copy shifted by a fixed offset; the client's version can give several.
		return List.of(template.dx(client.getInstanceOffsetX()).dy(client.getInstanceOffsetY()));
	}

	/** The template tile of a scene point; outside an instance, its own world tile. */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint point)
	{
		WorldPoint world = new WorldPoint(client.getBaseX() + (point.getX() >> 7), client.getBaseY() + (point.getY() >> 7), client.getPlane());
		if (!client.isInInstancedRegion())
		{
			return world;
		}
		return world.dx(-client.getInstanceOffsetX()).dy(-client.getInstanceOffsetY());
	}
}
