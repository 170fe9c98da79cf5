// Stand-in for the game client (see README): a point on the canvas.
package net.runelite.api;

import lombok.Value;

@Value
public class Point
{
	int x;
	int y;
}
