// Stand-in for the game client (see README): walking and running. A walk is logged; the player
// stays where the run put it.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement
{
	/** A new walk is due once the player has stopped moving. */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		// Only logs in this stub; the real call walks the player there.
		Static.getClient().log("walk to " + destination.getX() + ", " + destination.getY() + ", " + destination.getPlane());
	}

	public static void walkTo(WorldArea area)
	{
		walkTo(new WorldPoint(area.getX() + area.getWidth() / 2, area.getY() + area.getHeight() / 2, area.getPlane()));
	}

	public static void walkTo(int x, int y, int plane)
	{
		walkTo(new WorldPoint(x, y, plane));
	}

	/** One click on a tile nearby. */
	public static void walk(WorldPoint destination)
	{
		walkTo(destination);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Client client = Static.getClient();
		client.log("destination " + (client.getBaseX() + sceneX) + ", " + (client.getBaseY() + sceneY));
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.log("toggle run");
	}
}
