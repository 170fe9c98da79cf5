package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class ZulrahTask extends Task {

    private static int[] constants;

    @Inject
    protected SquireZulrah zulrah;

    protected final ZulrahTracker context;

    protected final SquireZulrahConfig config;

    protected final Client client;

    private static boolean isZero(int a) {
        return a == 0;
    }

    protected ZulrahPhase getPlayerState() {
        return context.getState().getStep();
    }

    public abstract boolean execute();

    protected ZulrahTask(final ZulrahTracker context, final Client client,
                         final SquireZulrahConfig config) {
        this.context = context;
        this.client = client;
        this.config = config;
    }

    // Only runs inside the instance while a state is being tracked
    public boolean run() {
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNull(context.getState())) {
            return constants[0] != 0;
        }
        return execute();
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = (0xbb ^ 0xae) & ~(0x77 ^ 0x62);
    }

    protected WorldPoint getTargetLocation() {
        return getPlayerState().getPlayerLocation(context.getAnchorTile());
    }

    static {
        initConstants();
    }
}
