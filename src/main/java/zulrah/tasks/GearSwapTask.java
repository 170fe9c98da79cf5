package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class GearSwapTask extends ZulrahTask {

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static int[] intConstants;

    private final GearSetupHelper swapper;

    static {
        initIntConstants();
    }

    @Inject
    protected GearSwapTask(ZulrahTracker context, Client client, SquireZulrahConfig config,
                           GearSetupHelper swapper) {
        super(context, client, config);
        this.swapper = swapper;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = " ".length();
        intConstants[1] = (0x8f ^ 0x9e) & ~(0x99 ^ 0x88);
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    @Override
    public boolean execute() {
        int result;
        boolean magicPhase = isSame(context.getState().getStep().getStyle(), AttackStyle.MAGIC)
                ? intConstants[0] != 0
                : intConstants[1] != 0;
        if (isNonZero(magicPhase ? 1 : 0)
                && isNonZero(swapper.equipFromInventory(swapper.getRangedGearIds()) ? 1 : 0))
            return intConstants[0] != 0;
        if (isZero(magicPhase ? 1 : 0)
                && isNonZero(
                        swapper.equipFromInventory(swapper.getActiveGearIds()) ? 1 : 0)) {
            result = intConstants[0];
        } else
            result = intConstants[1];
        return (result & 1) != 0;
    }
}
