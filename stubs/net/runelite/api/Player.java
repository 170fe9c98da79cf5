// Stand-in for the game client (see README): a player.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor
{
	private boolean idle = true;

	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}
}
