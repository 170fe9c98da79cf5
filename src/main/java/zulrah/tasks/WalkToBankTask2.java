package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Walking to bank (death)", priority = 2147483642, blocking = true)
public class WalkToBankTask2 extends BaseZulrahTask
{
    @Inject
    public WalkToBankTask2(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
    {
        super(config, zulrah, client, BoatState.BANKING);
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = (0x78 ^ 0x75) & ~(0x1B ^ 0x16);
        constants[1] = " ".length();
    }

    private static int[] constants;

    static
    {
        initConstants();
    }

    @Override
    public boolean executeStep()
    {
        if (isTrue(this.isInZulrahArea() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        else if (isTrue(Bank.isOpen() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        else
        {
            BankLocation nearestBank = BankLocation.getNearest();
            if (isNull(nearestBank))
            {
                return constants[0] != 0;
            }
            else
            {
                WorldPoint position = Players.getLocal().getWorldLocation();
                if (isTrue(nearestBank.getArea().contains2D(position) ? 1 : 0))
                {
                    return constants[0] != 0;
                }
                else if (isTrue(Prayers.anyActive() ? 1 : 0))
                {
                    Prayers.disableAll();
                    return constants[1] != 0;
                }
                else
                {
                    if (isTrue(Movement.shouldWalk() ? 1 : 0))
                    {
                        Movement.walkTo(nearestBank.getArea());
                    }

                    return constants[1] != 0;
                }
            }
        }
    }
}
