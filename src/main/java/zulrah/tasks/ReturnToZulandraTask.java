package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnToZulandraTask extends PostKillTask
{
    private static int[] constants;
    private static String[] actions;

    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    protected ReturnToZulandraTask(final Client client, final SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean execute()
    {
        if (isGreaterOrEqual(Inventory.getCount(item -> item.hasAction(new String[] { ReturnToZulandraTask.actions[ReturnToZulandraTask.constants[3]] })), this.config.multiple()) && !isZero(this.config.multiple()))
        {
            int i;
            if (isZero(Inventory.contains(item -> item.getName().startsWith(this.config.cure().getItemName())) ? 1 : 0) && isNotSame(this.config.cure(), CureOption.CURE_SELF) && !isSame(this.config.cure(), CureOption.IGNORE))
            {
                i = ReturnToZulandraTask.constants[0];
            }
            else
            {
                i = ReturnToZulandraTask.constants[1];
                "".length();
                if (" ".length() <= 0)
                {
                    return ((61 + 183 - 120 + 120 ^ 3 + 166 - 61 + 67) & (0xF5 ^ 0xA2 ^ (0x6B ^ 0x67) ^ -" ".length()) & 1) != 0x0;
                }
            }
            if (isZero(i))
            {
                return ReturnToZulandraTask.constants[0] != 0;
            }
            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0))
            {
                Dialog.chooseOption(new String[] { ReturnToZulandraTask.actions[ReturnToZulandraTask.constants[0]] });
                "".length();
                return ReturnToZulandraTask.constants[1] != 0;
            }
            final TileObject nearest = TileObjects.getNearest(new int[] { ReturnToZulandraTask.constants[2] });
            if (isNull(nearest))
            {
                return ReturnToZulandraTask.constants[0] != 0;
            }
            nearest.interact(ReturnToZulandraTask.actions[ReturnToZulandraTask.constants[1]]);
            return ReturnToZulandraTask.constants[1] != 0;
        }
        return ReturnToZulandraTask.constants[0] != 0;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2)
    {
        return n >= n2;
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static String decryptCipher(final String s, final String s2)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    private static boolean isSame(final Object o, final Object o2)
    {
        return o == o2;
    }

    private static void initConstants()
    {
        (constants = new int[5])[0] = ((0x18 ^ 3 ^ (0x41 ^ 0x68)) & (0x7F ^ 0x61 ^ (0xB2 ^ 0x9E) ^ -" ".length()));
        ReturnToZulandraTask.constants[1] = " ".length();
        ReturnToZulandraTask.constants[2] = -(~0x190 & 0x43DB) & (~0 & 0x6FFF);
        ReturnToZulandraTask.constants[3] = "  ".length();
        ReturnToZulandraTask.constants[4] = "   ".length();
    }

    private static void initStrings()
    {
        (actions = new String[ReturnToZulandraTask.constants[4]])[ReturnToZulandraTask.constants[0]] = decryptCipher("", "");
        ReturnToZulandraTask.actions[ReturnToZulandraTask.constants[1]] = decodeXor("", "");
        ReturnToZulandraTask.actions[ReturnToZulandraTask.constants[3]] = decodeXor("", "");
    }

    private static boolean isNotSame(final Object o, final Object o2)
    {
        return o != o2;
    }

    private static String decodeXor(String s, final String s2)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ReturnToZulandraTask.constants[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int i = ReturnToZulandraTask.constants[0];
        while (isLessThan(i, length))
        {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
            ++i;
            "".length();
            if ((6 ^ 2) < " ".length())
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }
}
