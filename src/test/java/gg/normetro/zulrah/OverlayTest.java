package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.time.Duration;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTileOverlay;

class OverlayTest extends ZulrahFixture
{
    BufferedImage render(Class<? extends Overlay> type)
    {
        // TYPE_INT_ARGB starts fully transparent, so any pixel with alpha was drawn by the
        // overlay.
        BufferedImage image = new BufferedImage(Perspective.CANVAS_SIZE, Perspective.CANVAS_SIZE, BufferedImage.TYPE_INT_ARGB);
        // Draws the first registered overlay of that class; the test fails if none is registered.
        host.getOverlayManager().getOverlays().stream().filter(type::isInstance).findFirst().orElseThrow().render(image.createGraphics());
        return image;
    }

    /** The drawn pixels' bounds; empty when nothing was drawn. */
    static Rectangle drawn(BufferedImage image)
    {
        Rectangle bounds = new Rectangle();
        for (int x = 0; x < image.getWidth(); x++)
        {
            for (int y = 0; y < image.getHeight(); y++)
            {
                if (image.getRGB(x, y) >>> 24 != 0)
                {
                    // The empty start is replaced, not joined: a union with the zero-size
                    // Rectangle at 0, 0 would stretch the bounds to the origin.
                    bounds = bounds.isEmpty() ? new Rectangle(x, y, 1, 1) : bounds.union(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return bounds;
    }

    Color centreOf(BufferedImage image, WorldPoint tile)
    {
        Rectangle box = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile)).getBounds();
        // Keeps alpha; callers mask it off to compare the colour alone.
        return new Color(image.getRGB((int) box.getCenterX(), (int) box.getCenterY()), true);
    }

    @Test
    void theInfoBoxDrawsNothingWhilePaintIsOffAndRatesKillsPerHour() throws Exception
    {
        plugin.setPaintDisabled(true);
        assertTrue(drawn(render(ZulrahInfoBox.class)).isEmpty());
        // At least 5 ms pass after start, so one kill rates at most 3,600,000 / 5 = 720,000 per
        // hour.
        Thread.sleep(5);
        ZulrahInfoBox box = host.getInjector().getInstance(ZulrahInfoBox.class);
        assertEquals(0, box.perHour(0));
        long rate = box.perHour(1);
        assertTrue(rate > 0 && rate <= Duration.ofHours(1).toMillis() / 5);
    }

    @Test
    void theTileOverlayMarksTheAnchorBlueAndThePhaseTileGreenInTheFight() throws Exception
    {
        assertTrue(drawn(render(ZulrahTileOverlay.class)).isEmpty());
        fight();
        BufferedImage image = render(ZulrahTileOverlay.class);
        // Alpha is masked off so a translucent fill still matches its colour.
        assertEquals(Color.BLUE.getRGB() & 0xFFFFFF, centreOf(image, anchor()).getRGB() & 0xFFFFFF);
        assertEquals(Color.GREEN.getRGB() & 0xFFFFFF, centreOf(image, ZulrahPhase.INITIAL.getPlayerLocation(anchor())).getRGB() & 0xFFFFFF);
        plugin.setPaintDisabled(true);
        assertTrue(drawn(render(ZulrahTileOverlay.class)).isEmpty());
    }

    @Test
    void theOrientationOverlayWritesAtTheTrackedZulrah() throws Exception
    {
        assertTrue(drawn(render(ZulrahOrientationOverlay.class)).isEmpty());
        fight();
        zulrah.setOrientation(1024);
        client.getLocalPlayer().setOrientation(512);
        Rectangle text = drawn(render(ZulrahOrientationOverlay.class));
        Rectangle tile = Perspective.getCanvasTilePoly(client, zulrah.getLocalLocation()).getBounds();
        // The text must span the tile's centre across and end within 6 pixels of it below.
        assertTrue(text.x <= tile.getCenterX() && tile.getCenterX() <= text.getMaxX());
        assertTrue(Math.abs(text.getMaxY() - tile.getCenterY()) <= 6);
        // 200 tiles east lies outside the 104-tile scene around the player, so nothing may be
        // drawn.
        zulrah.setWorldLocation(anchor().dx(200));
        assertTrue(drawn(render(ZulrahOrientationOverlay.class)).isEmpty());
    }
}
