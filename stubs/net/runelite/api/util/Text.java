// Stand-in for the game client (see README): text helpers.
package net.runelite.api.util;

public class Text
{
	/** GREEN_EAST_NE reads "Green East Ne". */
	public static String titleCase(Enum<?> value)
	{
		StringBuilder text = new StringBuilder();
		// Always reads name(); RuneLite's uses toString where an enum overrides it.
		for (String word : value.name().split("_"))
		{
			text.append(text.length() == 0 ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
		}
		return text.toString();
	}
}
