// Stand-in for the game client (see README): clicks on widgets. A click on a prayer's button
// toggles that prayer.
package net.unethicalite.api.packets;

import java.util.Arrays;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Arrays.stream(Prayer.values()).filter(prayer -> prayer.getWidgetInfo().getId() == widget.getId()).findFirst()
				.ifPresentOrElse(Prayers::toggle, () -> Static.getClient().log("click " + widget.getName()));
	}
}
