package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Going to Zulrah (Deathwalk)")
public class WalkToZulrahTask extends BaseZulrahTask
{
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
        constants = new int[5];
        constants[0] = " ".length();
        constants[1] = (4 ^ 0x6A ^ (0x4A ^ 0x65)) & (0x78 ^ 0x1B ^ (0xBC ^ 0x9E) ^ -" ".length());
        constants[2] = ~26630 & 0x6FF7;
        constants[3] = -(~10240 & 0x7F0F) & (~16 & 24511);
        constants[4] = ~20488 & 0x5BF9;
    }

    private static int[] constants;

    static
    {
        initConstants();
    }

    @Override
    public boolean executeStep()
    {
        int[] npcIds = new int[constants[0]];
        npcIds[constants[1]] = constants[2];
        NPC zulrah = NPCs.getNearest(npcIds);
        if (isTrue(this.isInZulrahArea() ? 1 : 0) && !isNull(zulrah))
        {
            this.zulrah.setPhase(BoatState.COLLECTING_ZULRAH);
            return constants[1] != 0;
        }
        else
        {
            if (isTrue(Movement.shouldWalk() ? 1 : 0))
            {
                Movement.walkTo(constants[3], constants[4], constants[1]);
            }

            return constants[0] != 0;
        }
    }

    @Inject
    public WalkToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
    {
        super(config, zulrah, client, BoatState.TRANSPORTING_ZULRAH);
    }
}
