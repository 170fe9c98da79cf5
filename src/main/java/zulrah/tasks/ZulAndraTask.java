package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulAndraTask extends Task {

    private static final int zulAndraRegionId = 8751;

    protected final SquireZulrahConfig config;
    private final Client client;
    @Inject
    protected SquireZulrah zulrah;
    @Inject
    private PlayerLocationHelper playerLocationHelper;

    public abstract boolean execute();

    protected ZulAndraTask(final Client client, final SquireZulrahConfig config) {
        this.client = client;
        this.config = config;
    }

    // Runs the task only outside instances, while inside the region
    public boolean run() {
        if (this.client.isInInstancedRegion()) {
            return false;
        }
        if (this.zulrah.isPaused()) {
            return false;
        }
        if (!this.playerLocationHelper.isInRegion(ZulAndraTask.zulAndraRegionId)) {
            return false;
        }
        return this.execute();
    }
}
