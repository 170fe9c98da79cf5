// Stand-in for the game client (see README): the overlays the plug-in added, drawn onto an image
// of the canvas. What an overlay throws is printed, and the others are still drawn.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Perspective;

public class OverlayManager
{
	private final List<Overlay> overlays = new ArrayList<>();

	public void add(Overlay overlay)
	{
		overlays.add(overlay);
	}

	public void remove(Overlay overlay)
	{
		overlays.remove(overlay);
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	public BufferedImage render()
	{
		BufferedImage image = new BufferedImage(Perspective.CANVAS_SIZE, Perspective.CANVAS_SIZE, BufferedImage.TYPE_INT_ARGB);
		for (Overlay overlay : overlays)
		{
			Graphics2D graphics = image.createGraphics();
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
			graphics.dispose();
		}
		return image;
	}
}
