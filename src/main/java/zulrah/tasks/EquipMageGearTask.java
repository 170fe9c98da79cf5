package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(
    name = "Equipping mage gear",
    priority = 10
)
public class EquipMageGearTask extends ZulAndraTask {

    private final GearSetupHelper gearSwitcher;

    @Override
    public boolean execute() {
        return this.gearSwitcher.equipFromInventory(this.gearSwitcher.getActiveGearIds());
    }

    @Inject
    protected EquipMageGearTask(final Client client, final GearSetupHelper gearSwitcher, final SquireZulrahConfig config) {
        super(client, config);
        this.gearSwitcher = gearSwitcher;
    }
}
