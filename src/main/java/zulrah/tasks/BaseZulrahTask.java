package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class BaseZulrahTask extends Task
{
    private static boolean isSame(Object left, Object right)
    {
        return left == right;
    }

    private static boolean intEquals(int left, int right)
    {
        return left == right;
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    public boolean run()
    {
        int result;
        if (!isSame(this.zulrah.getPhase(), this.stage) || !isTrue(this.executeStep() ? 1 : 0))
        {
            result = constants[1];
            "".length();
            if (-" ".length() > -" ".length())
            {
                return ((147 + 54 - 83 + 54 ^ 22 + 163 - 22 + 34)
                        & (47 + 29 - 31 + 200 ^ 142 + 42 - -8 + 2 ^ -" ".length()) & 1) != 0;
            }
        }
        else
        {
            result = constants[0];
        }

        return (result & 1) != 0;
    }

    protected final SquireZulrahConfig config;
    protected final SquireZulrah zulrah;
    protected final Client client;
    private final BoatState stage;
    private static final int zulrahRegionId;
    protected static final int deathRegionId;
    private static int[] constants;

    public BaseZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, BoatState stage)
    {
        this.config = config;
        this.zulrah = zulrah;
        this.client = client;
        this.stage = stage;
    }

    protected boolean isInZulrahArea()
    {
        int[] mapRegions = this.client.getMapRegions();
        int regionCount = mapRegions.length;
        int regionIndex = constants[1];

        while (isLessThan(regionIndex, regionCount))
        {
            if (intEquals(mapRegions[regionIndex], zulrahRegionId))
            {
                return constants[0] != 0;
            }

            ++regionIndex;
            "".length();
            if (" ".length() <= -" ".length())
            {
                return ((115 ^ 1 ^ (0xED ^ 0xB3)) & (143 ^ 0x79 ^ (0x9E ^ 0xB5) ^ -" ".length()) & 1) != 0;
            }
        }

        return constants[1] != 0;
    }

    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = (0x15 ^ 0x43) & ~(0x56 ^ 0);
        constants[2] = -(~14576 & 0x78F1) & (~4416 & 0x736F);
        constants[3] = -(~160 & 0x20AB) & (~18436 & 0x6FFF);
    }

    public abstract boolean executeStep();

    static
    {
        initConstants();
        zulrahRegionId = constants[2];
        deathRegionId = constants[3];
    }
}
