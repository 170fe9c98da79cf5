// Stand-in for the game client (see README): the client's message log, kept in the Client's log.
package gg.normetro.client.util;

import net.unethicalite.client.Static;

public class Log
{
	public static void info(String message)
	{
		Static.getClient().log("info: " + message);
	}
}
