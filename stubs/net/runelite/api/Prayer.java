// Stand-in for the game client (see README): the prayers the plug-in uses, each with its button in
// the prayer book (widget group 541).
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	EAGLE_EYE,
	MYSTIC_MIGHT,
	RIGOUR,
	AUGURY;

	public WidgetInfo getWidgetInfo()
	{
		return new WidgetInfo(541, 9 + ordinal());
	}
}
