// Stand-in for the game client (see README): a character in the scene.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;
import net.unethicalite.api.Locatable;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Actor extends Interactable implements Locatable
{
	private WorldPoint worldLocation;
	private int animation = -1;
	private int orientation;
	private Actor interacting;
	private boolean moving;
	private boolean dead;

	protected Actor(String name, WorldPoint worldLocation, String... actions)
	{
		super(name, actions);
		this.worldLocation = worldLocation;
	}

	/**
	 * Derived from the world tile, the reverse of RuneLite.
	 */
	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}
}
