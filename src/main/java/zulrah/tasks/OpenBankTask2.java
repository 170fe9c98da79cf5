package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Opening bank for zulrah teleport", priority = 2147483645, blocking = true)
public class OpenBankTask2 extends BaseZulrahTask
{
    private static boolean isNull(Object object)
    {
        return object == null;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = " ".length();
        constants[1] = (0x93 ^ 0xAB) & ~(0x4C ^ 0x74);
        constants[2] = -(~5725 & 0x5F7F) & (~1028 & 0x7FAF);
    }

    private static int[] constants;

    static
    {
        initConstants();
    }

    @Override
    public boolean executeStep()
    {
        int[] itemIds = new int[constants[0]];
        itemIds[constants[1]] = constants[2];
        if (isNotNull(Inventory.getFirst(itemIds)))
        {
            this.zulrah.setPhase(BoatState.TRANSPORTING_ZULRAH);
            return constants[1] != 0;
        }
        else if (isTrue(Prayers.anyActive() ? 1 : 0))
        {
            Prayers.disableAll();
            return constants[0] != 0;
        }
        else if (isTrue(this.isInZulrahArea() ? 1 : 0))
        {
            return constants[1] != 0;
        }
        else if (isTrue(Bank.isOpen() ? 1 : 0))
        {
            return constants[1] != 0;
        }
        else
        {
            BankLocation nearestBank = BankLocation.getNearest();
            if (isNull(nearestBank))
            {
                return constants[1] != 0;
            }
            else if (isTrue(Bank.open() ? 1 : 0))
            {
                return constants[0] != 0;
            }
            else
            {
                if (isTrue(Movement.shouldWalk() ? 1 : 0))
                {
                    Movement.walkTo(nearestBank.getArea());
                }

                return constants[0] != 0;
            }
        }
    }

    @Inject
    public OpenBankTask2(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
    {
        super(config, zulrah, client, BoatState.BANKING);
    }
}
