// Stand-in for the game client (see README): a row of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	/** Draws the row with its top left corner at x, y; returns the height it took. */
	int render(Graphics2D graphics, int x, int y, int width);
}
