// Stand-in for the game client (see README): a point in the loaded scene, 128 units a tile,
// measured to the tile's centre.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Client;

@Value
public class LocalPoint
{
	int x;
	int y;

	/** Null for a point on another plane or outside the scene. */
	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		int sceneX = world.getX() - client.getBaseX();
		int sceneY = world.getY() - client.getBaseY();
		if (world.getPlane() != client.getPlane() || sceneX < 0 || sceneY < 0 || sceneX >= 104 || sceneY >= 104)
		{
			return null;
		}
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
	}
}
