package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class OpenBankTask extends BankingTaskBase {
    @Inject
    protected OpenBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetupHelper helper) {
        super(zulrah, config, client, helper);
    }

    @Override
    public boolean tryBank() {
        return Bank.open();
    }
}
