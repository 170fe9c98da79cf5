// Stand-in for the game client (see README): a plain top-down projection of the scene onto the
// canvas, TILE_SIZE pixels a tile, north up.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective
{
	public static final int TILE_SIZE = 8;
	public static final int CANVAS_SIZE = 104 * TILE_SIZE;

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		if (point == null)
		{
			return null;
		}
		// The client's version gives null for a tile off screen; this one never does.
		int x = canvasX(point.getX() - 64);
		int y = canvasY(point.getY() - 64);
		return new Polygon(new int[]{x, x + TILE_SIZE, x + TILE_SIZE, x}, new int[]{y, y, y - TILE_SIZE, y - TILE_SIZE}, 4);
	}

	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		if (point == null)
		{
			return null;
		}
		int width = graphics.getFontMetrics().stringWidth(text);
		return new Point(canvasX(point.getX()) - width / 2, canvasY(point.getY()) - zOffset);
	}

	private static int canvasX(int localX)
	{
		return localX * TILE_SIZE / 128;
	}

	private static int canvasY(int localY)
	{
		return CANVAS_SIZE - localY * TILE_SIZE / 128;
	}
}
