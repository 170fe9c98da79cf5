package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Panic tping", priority = Integer.MAX_VALUE, blocking = true)
public class PanicTeleportTask extends ZulrahTask {

    private static String[] stringTable;

    private static int[] intConstants;

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    static {
        initIntConstants();
        initStrings();
    }

    private static boolean greaterThan(int a, int b) {
        return a > b;
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (0x1e ^ 7) & ~(0x27 ^ 0x3e);
        intConstants[1] = "  ".length();
        intConstants[2] = " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 33 + 37 - -96 + 37 ^ 146 + 190 - 278 + 137;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    @Override
    public boolean execute() {
        if (isZero(client.isInInstancedRegion() ? 1 : 0)) {
            return intConstants[0] != 0;
        }
        if (isPositive(Inventory.getCount(item -> {
            String action = stringTable[intConstants[1]];
            return item.hasAction(option -> action.equals(option));
        }))) {
            return intConstants[0] != 0;
        }
        if (greaterThan(Combat.getCurrentHealth(), config.eatAtHP())) {
            return intConstants[0] != 0;
        }
        GearSlot[] slots = GearSlot.values();
        int count = slots.length;
        int index = intConstants[0];
        while (lessThan(index, count)) {
            GearSlot slot = slots[index];
            if (isZero(Inventory.contains(slot.getItemIds()) ? 1 : 0)
                    && isZero(Equipment.contains(slot.getItemIds()) ? 1 : 0)) {
                // not carried, try the next one
            } else if (isNonZero(slot.isEquippable() ? 1 : 0)) {
                // worn teleports are put on first, then used from the equipment
                if (isNonZero(Inventory.contains(slot.getItemIds()) ? 1 : 0))
                    Inventory.getFirst(slot.getItemIds()).interact(
                            new String[] {stringTable[intConstants[0]],
                                    stringTable[intConstants[2]]});
                if (isNonZero(Equipment.contains(slot.getItemIds()) ? 1 : 0)) {
                    Equipment.getFirst(slot.getItemIds()).interact(slot.getAction());
                    break;
                }
            } else if (isNonZero(Inventory.contains(slot.getItemIds()) ? 1 : 0)) {
                Inventory.getFirst(slot.getItemIds()).interact(slot.getAction());
                break;
            }
            index++;
        }
        zulrah.setActive(intConstants[2] != 0);
        return intConstants[2] != 0;
    }

    private static void initStrings() {
        stringTable = new String[intConstants[3]];
        stringTable[intConstants[0]] = decryptDes("",
                "");
        stringTable[intConstants[2]] = xorDecode("",
                "");
        stringTable[intConstants[1]] = decryptDes("",
                "");
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static String xorDecode(String pCt, String pKey) {
        pCt = new String(Base64.getDecoder()
                .decode(pCt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = pKey.toCharArray();
        int ki = intConstants[0];
        for (char c : pCt.toCharArray()) {
            sb.append((char) (c ^ key[ki % key.length]));
            ki++;
        }
        return String.valueOf(sb);
    }

    @Inject
    protected PanicTeleportTask(ZulrahTracker context, Client client,
                                SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static String decryptDes(String pCt, String pKey) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(pKey.getBytes(StandardCharsets.UTF_8)), intConstants[4]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], secretKeySpec);
            return new String(cipher
                    .doFinal(Base64.getDecoder().decode(pCt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
