package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class DisabledTask extends BaseZulrahTask {
    @Inject
    public DisabledTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, BoatState boatState) {
        super(config, zulrah, client, boatState);
    }

    @Override
    public boolean executeStep() {
        return false;
    }
}
