package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

/**
 * Helper class for managing gear setups and item IDs for the Zulrah task.
 * Handles different gear combinations for various combat styles.
 */
@Singleton
public class GearSetupHelper {

    public int[] getRangedGearIds() {
        return getSetupIds(config.rangedGear());
    }

    private final SquireZulrahConfig config;

    private static int[] constants;

    private static String[] lookupStrings;

    static {
        initConstants();
        initLookupStrings();
    }

    private static final List<Integer> magicItemIds = Arrays.asList(new Integer[] {
            constants[7], constants[8], constants[9], constants[10], constants[12], constants[14]
    });

    private static final List<Integer> rangedItemIds = Arrays.asList(new Integer[] {
            constants[15], constants[16], constants[17], constants[18], constants[19], constants[20]
    });

    private static final List<Integer> meleeItemIds = Arrays.asList(new Integer[] {
            constants[21], constants[22], constants[23], constants[24], constants[25], constants[26]
    });

    // Groups of related item ids; any id of a group also matches the others in it
    private static final List<List<Integer>> allItemGroups = Arrays.asList(
            magicItemIds,
            rangedItemIds,
            meleeItemIds
    );

    @Inject
    public GearSetupHelper(SquireZulrahConfig config) {
        this.config = config;
    }

    /**
     * Gets the gear setup IDs to use: the ranged setup when the selected mage setup
     * matches the first lookup string, otherwise the mage setup
     * @return Array of item IDs for the current gear setup
     */
    public int[] getActiveGearIds() {
        ConfigStorageBox<EquipmentSetup> activeSetup =
                config.mageGear().getSelected()
                        .equals(lookupStrings[0])
                        ? config.rangedGear()
                        : config.mageGear();

        return getSetupIds(activeSetup);
    }

    public boolean equipFromInventory(int[] itemIds) {
        List<Item> items = new ArrayList<>();
        for (int i : itemIds) {
            items.addAll(Inventory.getAll(item -> item.getId() != constants[5] && getGroupedIds(i).contains(item.getId())));
        }

        if (items.isEmpty()) {
            return constants[0] != 0;
        }

        for (int i = constants[0]; i < Math.min(items.size(), constants[1]); i++) {
            items.get(i).interact(action ->
                    action != null &&
                            (action.equals(lookupStrings[1]) ||
                                    action.equals(lookupStrings[2]) ||
                                    action.equals(lookupStrings[3])));
        }

        return constants[2] != 0;
    }

    public List<Integer> getGroupedIds(int itemId) {
        List<Integer> items = new ArrayList<>();
        items.add(itemId);
        for (List<Integer> integers : allItemGroups) {
            if (integers.contains(itemId)) {
                items.addAll(integers);
            }
        }
        return items;
    }

    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> config) {
        EquipmentSetup selected = config.selected(EquipmentSetup.class);
        return selected != null ? selected.getIds() : new int[constants[0]];
    }

    private static void initLookupStrings() {
        lookupStrings = new String[] {
                decryptXor("", ""),
                decryptAes("", ""),
                decryptXor("", ""),
                decryptDes("", "")
        };
    }

    private static String decryptXor(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();

        int j = constants[0];
        for (char c : data.toCharArray()) {
            sb.append((char) (c ^ keyChars[j % keyChars.length]));
            j++;
        }

        return String.valueOf(sb);
    }

    private static String decryptAes(String data, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String decryptDes(String data, String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[27]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void initConstants() {
        constants = new int[28];
        constants[0] = (0xa7 ^ 0xb8 ^ (0x34 ^ 0xa)) & (2 + 30 - -117 + 27 ^ 78 + 75 - 19 + 11 ^ -" ".length());
        constants[1] = 0x93 ^ 0xc2 ^ (0x93 ^ 0xc5);
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = -(~0x4196 & 0x7397) & (~0x4009 & 0x7bff);
        constants[6] = 0x2c ^ 0x57 ^ (0xba ^ 0xc7);
        constants[7] = -(~0x1100 & 0x3502) & (~2 & 0x36ff);
        constants[8] = -(~0x14cc & 0x7dcd) & (~0 & 0x7bfb);
        constants[9] = ~0x4900 & 0x5bfa;
        constants[10] = -(~0x4036 & 0x6937) & (~0x4004 & 0x7bfd);
        constants[11] = 0x26 ^ 0x22;
        constants[12] = -(~0x1a98 & 0x5f9e) & (~0x2802 & 0x7fff);
        constants[13] = 0x28 ^ 0x2d;
        constants[14] = ~0x410a & 0x536e;
        constants[15] = -(~0x1c41 & 0x3cf5) & (~0x440 & 0x37fb);
        constants[16] = -(~0x130a & 0x37db) & (~0x820 & 0x3ff7);
        constants[17] = -(~0x524 & 0x4d26) & (~0x450 & 0x5f57);
        constants[18] = ~0x448a & 0x578f;
        constants[19] = ~0x68f8 & 0x7bfc;
        constants[20] = ~0x6595 & 0x77fd;
        constants[21] = -(~0x115c & 0x39fe) & (~0x4040 & 0x7bef);
        constants[22] = -(~0x1854 & 0x78f5) & (~0x410 & 0x77bd);
        constants[23] = -(~0x3a38 & 0x3e7c) & (~0x880 & 0x1fcf);
        constants[24] = -(~0x1142 & 0x39c3) & (~0x4474 & 0x7fff);
        constants[25] = -(~0x5402 & 0x7cf7) & (~0x4000 & 0x7bfe);
        constants[26] = -(~0x512a & 0x7dbb) & (~0x4004 & 0x7efe);
        constants[27] = 0x53 ^ 0x5b;
    }
}
