// Stand-in for the game client (see README): a non-player character.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Actor
{
	/** Changes when the NPC changes form. */
	private int id;
	/** Health left, 0 to 30 as the client's health bar counts it. */
	private int healthRatio = 30;

	public NPC(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation, actions);
		this.id = id;
	}
}
