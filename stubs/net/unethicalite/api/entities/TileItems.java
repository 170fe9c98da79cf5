// Stand-in for the game client (see README): the items on the ground in the scene.
package net.unethicalite.api.entities;

import java.util.List;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static List<TileItem> getAll()
	{
		return Static.getClient().getTileItems();
	}
}
