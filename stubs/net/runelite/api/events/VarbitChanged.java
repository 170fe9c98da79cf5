// Stand-in for the game client (see README): an event the client posts.
package net.runelite.api.events;

import lombok.Value;

@Value
public class VarbitChanged
{
	int varpId;
}
