// Stand-in for the game client (see README): typing.
package net.unethicalite.api.input;

import net.unethicalite.client.Static;

public class Keyboard
{
	public static void type(char key)
	{
		// Only logs in this stub; the real call types the key.
		Static.getClient().log("type " + key);
	}
}
