/*
 * Highlights two tiles each frame: the tracker's anchor tile in blue and, in green, the tile where
 * the current phase step says the player should stand relative to that anchor. Nothing is drawn
 * when painting is turned off on the injected SquireZulrah object, when the client is outside an
 * instanced region, or before the tracker has an anchor. Both positions are recomputed from
 * tracker state on every render, so the overlay keeps no state of its own.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;

public class ZulrahTileOverlay extends Overlay {

    private final Client client;
    private final ZulrahTracker tracker;
    private final SquireZulrah zulrah;

    @Inject
    public ZulrahTileOverlay(Client client, SquireZulrah zulrah, ZulrahTracker tracker) {
        this.client = client;
        this.zulrah = zulrah;
        this.tracker = tracker;
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // The ternary-to-int wrapping is just a boolean test; a true paint-disabled flag skips all
        // drawing.
        if(isNonZero(zulrah.isPaintDisabled() ? 1 : 0)) {
            return null;
        }

        if(isZero(client.isInInstancedRegion() ? 1 : 0))
            return null;
        WorldPoint anchorTile = tracker.getAnchorTile();
        if(isNull(anchorTile))
            return null;
        // getState is not null-checked; the tracker sets the anchor and state together in
        // onNpcSpawned and refreshState, and clears both together on despawn. LocalPoint.fromWorld
        // returns null for points outside the loaded scene, hence the checks below.
        LocalPoint translatedTile = LocalPoint.fromWorld(client, tracker.getState().getStep().getPlayerLocation(anchorTile));
        LocalPoint anchorLocalTile = LocalPoint.fromWorld(client, tracker.getAnchorTile());
        if(isNonNull(anchorLocalTile) && !isNull(translatedTile)) {
            Polygon translatedPoly = Perspective.getCanvasTilePoly(client, translatedTile);
            Polygon anchorPoly = Perspective.getCanvasTilePoly(client, anchorLocalTile);
            // The anchor is painted first, so when both tiles coincide the green target tile ends
            // up on top.
            OverlayUtil.renderPolygon(graphics, anchorPoly, Color.BLUE);
            OverlayUtil.renderPolygon(graphics, translatedPoly, Color.GREEN);
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
