// Stand-in for the game client (see README): a panel's title, centred.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	@Builder.Default
	private final Color color = Color.WHITE;

	@Override
	public int render(Graphics2D graphics, int x, int y, int width)
	{
		int height = graphics.getFontMetrics().getHeight();
		if (text != null)
		{
			graphics.setColor(color);
			// The title is drawn without the black shadow that RuneLite's panel text gets.
			graphics.drawString(text, x + (width - graphics.getFontMetrics().stringWidth(text)) / 2, y + graphics.getFontMetrics().getAscent());
		}
		return height;
	}
}
