// Stand-in for the game client (see README): spells.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class SpellBook
{
	public enum Lunar
	{
		CURE_ME;

		public void cast()
		{
			// Only logs in this stub; the real call casts the spell.
			Static.getClient().log("cast " + name());
		}
	}
}
