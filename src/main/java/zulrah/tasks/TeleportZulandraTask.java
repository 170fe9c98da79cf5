package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Zul'Andra", priority = 5)
public class TeleportZulandraTask extends BankingTaskBase {
    public static final int delay = 13130;

    @Inject
    protected TeleportZulandraTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetupHelper helper) {
        super(zulrah, config, client, helper);
    }

    @Override
    public boolean tryBank() {
        if (selectedLoadout().needsToBank()) {
            return false;
        } else if (Bank.isOpen()) return false;
        else if (Dialog.isEnterInputOpen()) {
            Dialog.enterAmount(0);
        }
        return true;
    }

    @Override
    public int getFailValue() {
        return delay;
    }
}
