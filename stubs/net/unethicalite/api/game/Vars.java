// Stand-in for the game client (see README): the game's variables.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getBit(int varbit)
	{
		return Static.getClient().getVarbits().getOrDefault(varbit, 0);
	}
}
