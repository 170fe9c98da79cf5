package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Detecting death", priority = 2147483647)
public class DeathDetectTask extends Task
{
    private static boolean isNotEqual(Object left, Object right)
    {
        return left != right;
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        constants = new int[1];
        constants[0] = (0x5A ^ 0x38) & ~(0x60 ^ 2);
    }

    private final SquireZulrah zulrah;
    private final Client client;
    private static int[] constants;

    static
    {
        initConstants();
    }

    public boolean run()
    {
        if (isTrue(this.client.isInInstancedRegion() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        else if (isTrue(Bank.isOpen() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        else if (isNotEqual(this.zulrah.getPhase(), BoatState.DONE))
        {
            return constants[0] != 0;
        }
        else
        {
            return constants[0] != 0;
        }
    }

    @Inject
    public DeathDetectTask(SquireZulrah zulrah, Client client)
    {
        this.zulrah = zulrah;
        this.client = client;
    }
}
