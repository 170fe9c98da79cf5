// Stand-in for the game client (see README): an object on a tile.
package net.runelite.api;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;

@Getter
public class TileObject extends Interactable implements Locatable
{
	private final int id;
	private final WorldPoint worldLocation;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, actions);
		this.id = id;
		this.worldLocation = worldLocation;
	}
}
