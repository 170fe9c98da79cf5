package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

@TaskDesc(name = "Banking", priority = 1000, blocking = true)
public abstract class BankingTaskBase extends Task
{
    protected final SquireZulrah zulrah;
    protected final SquireZulrahConfig config;
    protected final GearSetupHelper gearSetupHelper;
    protected final Client client;

    @Inject
    protected PlayerLocationHelper locationMatcher;

    @Override
    public boolean run()
    {
        if (isNonZero(config.bank() ? 1 : 0) && !notEqual(zulrah.getPhase(), BoatState.DONE))
        {
            // At the bank location, store whether the selected loadout still needs banking
            if (isNonZero(isAtBankLocation() ? 1 : 0))
            {
                zulrah.setActive(selectedLoadout().needsToBank());
            }

            if (isZero(zulrah.isActive() ? 1 : 0))
            {
                return false;
            }

            return tryBank();
        }
        return false;
    }

    public abstract boolean tryBank();

    protected BankLoadout selectedLoadout()
    {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    protected boolean isAtBankLocation()
    {
        return config.bankLocation().getRegionIds().stream().anyMatch(regionId -> locationMatcher.isInRegion(regionId));
    }

    public int getFailValue()
    {
        return -1;
    }

    protected BankingTaskBase(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetupHelper gearSetupHelper)
    {
        this.zulrah = zulrah;
        this.config = config;
        this.client = client;
        this.gearSetupHelper = gearSetupHelper;
    }

    private static boolean isNonZero(int value) { return value != 0; }

    private static boolean notEqual(Object object, Object object1) { return object != object1; }

    private static boolean isZero(int value) { return value == 0; }
}
