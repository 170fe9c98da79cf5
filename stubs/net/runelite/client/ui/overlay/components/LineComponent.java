// Stand-in for the game client (see README): a panel line, text on the left and on the right.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	@Override
	public int render(Graphics2D graphics, int x, int y, int width)
	{
		int baseline = y + graphics.getFontMetrics().getAscent();
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, x, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
		return graphics.getFontMetrics().getHeight();
	}
}
