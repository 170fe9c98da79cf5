// Stand-in for the game client (see README): a box of rows drawn from the top left.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/** The space kept free inside the box: x left, y top, width right, height bottom. */
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width;
		int height = border.y + border.height + children.size() * graphics.getFontMetrics().getHeight();
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, width, height);
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += child.render(graphics, border.x, y, width - border.x - border.width);
		}
		return new Dimension(width, height);
	}
}
