// Stand-in for the game client (see README): a tile given by its place in the loaded scene.
package net.unethicalite.api.coords;

import lombok.Value;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class ScenePoint
{
	int x;
	int y;
	int plane;

	public static ScenePoint fromWorld(WorldPoint world)
	{
		Client client = Static.getClient();
		return new ScenePoint(world.getX() - client.getBaseX(), world.getY() - client.getBaseY(), world.getPlane());
	}
}
