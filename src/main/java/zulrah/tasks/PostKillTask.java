package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.entities.NPCs;

public abstract class PostKillTask extends Task
{
    @Inject
    protected SquireZulrah plugin;
    private static String[] npcNames;
    private static int[] constants;
    protected final SquireZulrahConfig config;
    private final Client client;

    static
    {
        initConstants();
        initStrings();
    }

    private static void initConstants()
    {
        (constants = new int[5])[0] = ((0x85 ^ 0xB1) & ~(0x94 ^ 0xA0));
        PostKillTask.constants[1] = " ".length();
        PostKillTask.constants[2] = -(0x3D ^ 0x6D) & (~0x4480 & 0x67FF);
        PostKillTask.constants[3] = -(~0x42A & 0x146B) & (~0x490 & 0x37FF);
        PostKillTask.constants[4] = "  ".length();
    }

    private static String decryptBlowfish(final String s, final String s2)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(constants[4], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    public abstract boolean execute();

    protected PostKillTask(final Client client, final SquireZulrahConfig config)
    {
        this.client = client;
        this.config = config;
    }

    public boolean run()
    {
        if (isZero(this.isInRegion() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        if (isNotNull(NPCs.getNearest(new String[] { PostKillTask.npcNames[constants[0]] })))
        {
            return constants[0] != 0;
        }
        return this.execute();
    }

    // True when inside an instance whose map regions include one of the two expected region ids
    private boolean isInRegion()
    {
        if (isZero(this.client.isInInstancedRegion() ? 1 : 0))
        {
            this.plugin.setLootReceived(constants[0] != 0);
            return constants[0] != 0;
        }
        final int[] mapRegions = this.client.getMapRegions();
        final int length = mapRegions.length;
        int i = constants[0];
        while (isLessThan(i, length))
        {
            final int n = mapRegions[i];
            if (!isNotEqual(n, constants[2]) || isEqual(n, constants[3]))
            {
                return constants[1] != 0;
            }
            ++i;
            "".length();
            if (-(142 + 76 - 197 + 128 ^ 71 + 124 - 179 + 128) >= 0)
            {
                return ((0x25 ^ 0x12 ^ (0x88 ^ 0xBB)) & (0x51 ^ 0x3D ^ (0x21 ^ 0x49) ^ -" ".length())) != 0x0;
            }
        }
        return constants[0] != 0;
    }

    private static void initStrings()
    {
        (npcNames = new String[PostKillTask.constants[1]])[PostKillTask.constants[0]] = decryptBlowfish("", "");
    }

    private static boolean isNotNull(final Object o)
    {
        return o != null;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isEqual(final int n, final int n2)
    {
        return n == n2;
    }

    private static boolean isNotEqual(final int n, final int n2)
    {
        return n != n2;
    }
}
