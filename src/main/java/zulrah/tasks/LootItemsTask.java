package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootItemsTask extends PostKillTask
{
    private static String[] decodedStrings;
    private static int[] constants;

    static
    {
        initConstants();
        initStrings();
    }

    private static void initStrings()
    {
        decodedStrings = new String[constants[3]];
        decodedStrings[constants[0]] = decodeXor("", "");
        decodedStrings[constants[1]] = decryptDes("", "");
        decodedStrings[constants[2]] = decodeXor("", "");
    }

    @Inject
    protected LootItemsTask(final Client client, final SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean execute()
    {
        final List<TileItem> all = TileItems.getAll();
        if (isNonZero(all.isEmpty() ? 1 : 0))
        {
            return constants[0] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0))
        {
            final Item first = Inventory.getFirst(item ->
            {
                final String s = LootItemsTask.decodedStrings[constants[2]];
                return item.hasAction(s::equals);
            });
            if (isNull(first))
            {
                return constants[0] != 0;
            }
            first.interact(LootItemsTask.decodedStrings[constants[0]]);
        }
        all.get(constants[0]).interact(LootItemsTask.decodedStrings[constants[1]]);
        return constants[1] != 0;
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    private static String decodeXor(String s, final String s2)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int i = constants[0];
        while (isLessThan(i, length))
        {
            sb.append((char)(charArray2[i] ^ charArray[n % charArray.length]));
            ++n;
            ++i;
            "".length();
            if ("   ".length() == 0)
            {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(final int n, final int n2)
    {
        return n < n2;
    }

    private static void initConstants()
    {
        (constants = new int[5])[0] = ((0xAC ^ 0xA8) & ~(0xD3 ^ 0xBD));
        LootItemsTask.constants[1] = " ".length();
        LootItemsTask.constants[2] = "  ".length();
        LootItemsTask.constants[3] = "   ".length();
        LootItemsTask.constants[4] = (0xA9 ^ 0xA1);
    }

    private static String decryptDes(final String s, final String s2)
    {
        try
        {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object o)
    {
        return o == null;
    }
}
