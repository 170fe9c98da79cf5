// Stand-in for the game client (see README): posted once every game tick.
package net.runelite.api.events;

public class GameTick
{
}
