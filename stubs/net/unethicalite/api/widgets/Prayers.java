// Stand-in for the game client (see README): the prayers that are on.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getActivePrayers().contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		Client client = Static.getClient();
		// Edits the active set directly; the real client clicks the prayer's widget instead.
		if (!client.getActivePrayers().remove(prayer))
		{
			client.getActivePrayers().add(prayer);
		}
		client.log("toggle " + prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().getActivePrayers().isEmpty();
	}

	public static void disableAll()
	{
		for (Prayer prayer : Prayer.values())
		{
			if (isEnabled(prayer))
			{
				toggle(prayer);
			}
		}
	}
}
