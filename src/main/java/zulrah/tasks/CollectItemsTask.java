package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

import static java.nio.charset.StandardCharsets.UTF_8;

@TaskDesc(name = "Collecting items", priority = 2147483646, blocking = true, register = true)
public class CollectItemsTask extends BaseZulrahTask
{
    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String str, String key)
    {
        str = new String(Base64.getDecoder().decode(str.getBytes(UTF_8)), UTF_8);
        StringBuilder res = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j1 = ints[1];
        char[] strChars = str.toCharArray();
        int strLen = strChars.length;
        int j2 = ints[1];

        while (isLessThan(j2, strLen))
        {
            char c = strChars[j2];
            res.append((char)(c ^ keyChars[j1 % keyChars.length]));
            ++j1;
            ++j2;
        }

        return String.valueOf(res);
    }

    // Decrypts Base64 input with a key derived from the digest of the salt
    private static String hashKeyDecrypt(String str, String salt)
    {
        try
        {
            String algo = "";
            SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance(algo).digest(salt.getBytes(UTF_8)), algo);
            String type = "";
            Cipher cipher = Cipher.getInstance(type);
            cipher.init(ints[5], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(UTF_8))), UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 input with DES, keyed by the first bytes of the salt's digest
    private static String desDecrypt(String str, String salt)
    {
        try
        {
            String algo = "";
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(algo).digest(salt.getBytes(UTF_8)), ints[12]), "DES");
            String type = "DES";
            Cipher cipher = Cipher.getInstance(type);
            cipher.init(ints[5], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(UTF_8))), UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static void initStrings()
    {
        strings = new String[ints[11]];
        strings[ints[1]] = desDecrypt("", "");
        strings[ints[0]] = xorDecode("", "");
        strings[ints[5]] = hashKeyDecrypt("", "");
        strings[ints[7]] = desDecrypt("", "");
        strings[ints[8]] = hashKeyDecrypt("", "");
        strings[ints[9]] = desDecrypt("", "");
        strings[ints[10]] = xorDecode("", "");
    }

    private static void initIntConstants()
    {
        ints = new int[13];
        ints[0] = " ".length();
        ints[1] = (0x67 ^ 0x3B ^ (0xF7 ^ 0xB9)) & (59 + 46 - -6 + 17 ^ 91 + 78 - 132 + 109 ^ -" ".length());
        ints[2] = ~6156 & 0x1FFD;
        ints[3] = ~19968 & 0x7FF7;
        ints[4] = -(~2481 & 0x7FF7) & (~32 & 0x25A766F);
        ints[5] = "  ".length();
        ints[6] = -(~2316 & 0x7FFE) & (~0 & 0x25A76F7);
        ints[7] = "   ".length();
        ints[8] = 120 + 121 - 116 + 7 ^ 53 + 6 - 13 + 82;
        ints[9] = 181 ^ 176;
        ints[10] = 59 ^ 61;
        ints[11] = 25 ^ 30;
        ints[12] = 49 ^ 57;
    }

    private static String[] strings;
    private static final int secondWidgetId;
    private static final int firstWidgetId;
    private static int[] ints;

    static
    {
        initIntConstants();
        initStrings();
        secondWidgetId = ints[6];
        firstWidgetId = ints[4];
    }

    @Inject
    public CollectItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
    {
        super(config, zulrah, client, BoatState.COLLECTING_ZULRAH);
    }

    @Override
    public boolean executeStep()
    {
        int[] npcIds = new int[ints[0]];
        npcIds[ints[1]] = ints[2];
        NPC zulrahNpc = NPCs.getNearest(npcIds);
        if (isNull(zulrahNpc))
        {
            return ints[1] != 0;
        }
        else
        {
            int[] inventoryCheckIds = new int[ints[0]];
            inventoryCheckIds[ints[1]] = ints[3];
            if (isTrue(Inventory.contains(inventoryCheckIds) ? 1 : 0))
            {
                Item supplyItem = Inventory.getFirst(item -> item.getName().endsWith(strings[ints[10]]));
                if (isNotNull(supplyItem))
                {
                    int[] useItemIds = new int[ints[0]];
                    useItemIds[ints[1]] = ints[3];
                    supplyItem.useOn(Inventory.getFirst(useItemIds));
                    return ints[0] != 0;
                }
            }

            if (isTrue(Dialog.isOpen() ? 1 : 0) && isTrue(Dialog.getText().contains(strings[ints[1]]) ? 1 : 0))
            {
                this.zulrah.setPhase(BoatState.DONE);
            }

            Widget firstSuppliesWidget = this.client.getWidget(firstWidgetId);
            if (isTrue(Widgets.isVisible(firstSuppliesWidget) ? 1 : 0) && isTrue(firstSuppliesWidget.getText().split(strings[ints[0]])[ints[1]].contains(strings[ints[5]]) ? 1 : 0))
            {
                this.zulrah.setPhase(BoatState.DONE);
                return ints[1] != 0;
            }
            else
            {
                Widget secondSuppliesWidget = this.client.getWidget(secondWidgetId);
                if (isTrue(Widgets.isVisible(secondSuppliesWidget) ? 1 : 0))
                {
                    String[] actions = new String[ints[5]];
                    actions[ints[1]] = strings[ints[7]];
                    actions[ints[0]] = strings[ints[8]];
                    secondSuppliesWidget.interact(actions);
                    return ints[0] != 0;
                }
                else
                {
                    zulrahNpc.interact(strings[ints[9]]);
                    return ints[0] != 0;
                }
            }
        }
    }
}
