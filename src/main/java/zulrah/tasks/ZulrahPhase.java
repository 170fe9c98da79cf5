package zulrah.tasks;

import net.runelite.api.coords.WorldPoint;

/**
 * The phases of the rotations, named FORM_WHERE-ZULRAH-SURFACES_WHERE-THE-PLAYER-STANDS. Tiles are
 * offsets from the anchor tile that ZulrahTracker finds in the instance.
 */
public enum ZulrahPhase
{
    /**
     * Every rotation starts with INITIAL. It is a green form, so the opening protection is against
     * missiles.
     */
    INITIAL(ZulrahType.GREEN, Surface.CENTER, Spot.NE, false),
    GREEN_EAST_NE(ZulrahType.GREEN, Surface.EAST, Spot.NE, false),
    GREEN_SOUTH_W(ZulrahType.GREEN, Surface.SOUTH, Spot.W, false),
    GREEN_SOUTH_E(ZulrahType.GREEN, Surface.SOUTH, Spot.E, false),
    GREEN_CENTER_W(ZulrahType.GREEN, Surface.CENTER, Spot.W, false),
    GREEN_CENTER_E(ZulrahType.GREEN, Surface.CENTER, Spot.E, false),
    GREEN_WEST_W(ZulrahType.GREEN, Surface.WEST, Spot.W, false),
    GREEN_EAST_E(ZulrahType.GREEN, Surface.EAST, Spot.E, false),
    GREEN_EAST_CE(ZulrahType.GREEN, Surface.EAST, Spot.CE, false),
    MAGMA_CENTER_NW(ZulrahType.MAGMA, Surface.CENTER, Spot.NW, false),
    MAGMA_CENTER_NE(ZulrahType.MAGMA, Surface.CENTER, Spot.NE, false),
    MAGMA_CENTER_E(ZulrahType.MAGMA, Surface.CENTER, Spot.E, false),
    MAGMA_CENTER_W(ZulrahType.MAGMA, Surface.CENTER, Spot.W, false),
    TANZ_WEST_W(ZulrahType.TANZANITE, Surface.WEST, Spot.W, false),
    TANZ_EAST_E(ZulrahType.TANZANITE, Surface.EAST, Spot.E, false),
    TANZ_EAST_NE(ZulrahType.TANZANITE, Surface.EAST, Spot.NE, false),
    TANZ_CENTER_E(ZulrahType.TANZANITE, Surface.CENTER, Spot.E, false),
    TANZ_CENTER_NE(ZulrahType.TANZANITE, Surface.CENTER, Spot.NE, false),
    TANZ_SOUTH_C(ZulrahType.TANZANITE, Surface.SOUTH, Spot.C, false),
    TANZ_SOUTH_CW(ZulrahType.TANZANITE, Surface.SOUTH, Spot.CW, false),
    // In the jad phases the attacks alternate, so the prayer follows the projectiles.
    JAD_PHASE_E(ZulrahType.GREEN, Surface.WEST, Spot.E, true),
    /**
     * Here Zulrah surfaces east while the player stands on the west spot. The jad flag, not the
     * form, drives the prayer.
     */
    JAD_PHASE_W(ZulrahType.GREEN, Surface.EAST, Spot.W, true);

    private final ZulrahType type;
    private final Surface surface;
    private final Spot spot;
    private final boolean jad;

    ZulrahPhase(ZulrahType type, Surface surface, Spot spot, boolean jad)
    {
        this.type = type;
        this.surface = surface;
        this.spot = spot;
        this.jad = jad;
    }

    public ZulrahType getType()
    {
        return type;
    }

    public AttackStyle getStyle()
    {
        return type.getStyle();
    }

    public boolean tracksProjectiles()
    {
        return jad;
    }

    /** Zulrah's tile in this phase, or null without an anchor. */
    public WorldPoint getNpcLocation(WorldPoint anchor)
    {
        // Example: with an anchor at (100, 200, 0), CENTER puts Zulrah on (98, 204, 0).
        return anchor == null ? null : anchor.dx(surface.dx).dy(surface.dy);
    }

    /** The player's tile in this phase, or null without an anchor. */
    public WorldPoint getPlayerLocation(WorldPoint anchor)
    {
        // Example: with the same anchor, INITIAL's NE spot puts the player on (104, 207, 0).
        return anchor == null ? null : anchor.dx(spot.dx).dy(spot.dy);
    }

    /**
     * Offsets are in tiles from the shared anchor, with x east and y north. Changing an entry
     * moves every phase that uses it.
     */
    private enum Surface
    {
        CENTER(-2, 4),
        SOUTH(-2, -7),
        WEST(-12, -1),
        EAST(8, -1);

        private final int dx;
        private final int dy;

        Surface(int dx, int dy)
        {
            this.dx = dx;
            this.dy = dy;
        }
    }

    /**
     * A spot is where the player stands, independent of where Zulrah surfaces.
     */
    private enum Spot
    {
        NE(4, 7),
        NW(-6, 7),
        W(-7, 0),
        E(5, 0),
        CW(-4, -3),
        CE(2, -3),
        C(-1, -4);

        private final int dx;
        private final int dy;

        Spot(int dx, int dy)
        {
            this.dx = dx;
            this.dy = dy;
        }
    }
}
