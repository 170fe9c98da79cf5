// Stand-in for the game client (see README): a rectangle of tiles.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public boolean contains2D(WorldPoint point)
	{
		return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}
}
