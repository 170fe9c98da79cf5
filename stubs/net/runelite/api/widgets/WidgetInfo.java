// Stand-in for the game client (see README): where a widget sits, as group and child.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class WidgetInfo
{
	int groupId;
	int childId;

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
