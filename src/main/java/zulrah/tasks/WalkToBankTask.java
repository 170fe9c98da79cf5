package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Walking to bank")
public class WalkToBankTask extends BankingTaskBase
{
    private static final int zulAndraRegionId = 8751;
    private final SquireZulrah zulrah;

    @Inject
    protected WalkToBankTask(SquireZulrahConfig config, Client client, GearSetupHelper gearSetupHelper, SquireZulrah zulrah)
    {
        super(zulrah, config, client, gearSetupHelper);
        this.zulrah = zulrah;
    }

    @Override
    public boolean tryBank()
    {
        return false;
    }

    @Override
    public boolean run()
    {
        if (!isZero(isInZulrahInstance() ? 1 : 0) || notSameObject(zulrah.getPhase(), BoatState.DONE))
        {
            return false;
        }

        if (isZero(zulrah.isActive() ? 1 : 0))
        {
            return false;
        }

        if (isNonZero(isAtBankLocation() ? 1 : 0))
        {
            return false;
        }

        return config.bankLocation().getWalker().getAsBoolean();
    }

    // True when inside an instance whose map regions include 9007 or 9008
    private boolean isInZulrahInstance()
    {
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
        {
            return false;
        }

        for (int region : client.getMapRegions())
        {
            if (!notEqual(region, 9008) || intsEqual(region, 9007))
            {
                return true;
            }
        }

        return false;
    }


    private static boolean notEqual(int first, int second) { return first != second; }

    private static boolean intsEqual(int first, int second) { return first == second; }

    private static boolean isNonZero(int value) { return value != 0; }

    private static boolean isZero(int value) { return value == 0; }

    private static boolean notSameObject(Object object, Object object1) { return object != object1; }
}
