// Stand-in for the game client (see README): a game world to hop to.
package net.runelite.api;

import lombok.Value;

@Value
public class World
{
	int id;
	boolean members;
	boolean normal;
	int location;
}
