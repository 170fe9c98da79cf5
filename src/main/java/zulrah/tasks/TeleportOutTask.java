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
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Teleporting out",
    priority = 1
)
public class TeleportOutTask extends PostKillTask {

    private static final String ITEM_ACTION = decrypt("WZo3KCXOz1M=", "knBLS");

    @Inject
    protected TeleportOutTask(final Client client, final SquireZulrahConfig config) {
        super(client, config);
    }

    @Override
    public boolean execute() {
        if (!plugin.isLootReceived()) {
            return false;
        }
        final int inventoryCount = Inventory.getCount(item -> item.hasAction(new String[]{ITEM_ACTION}));
        final boolean hasCure = Inventory.contains(item -> item.getName().startsWith(config.cure().getItemName()))
                || config.cure() == CureOption.IGNORE;
        if (inventoryCount >= config.multiple() && config.multiple() != 0 && hasCure) {
            return false;
        }
        this.plugin.setActive(true);
        final BankTeleportItem bankTeleportItem = config.bankTeleportItem();
        final Item teleportItem = Inventory.getFirst(item -> item.getName().startsWith(bankTeleportItem.getItemName()));
        if (teleportItem != null) {
            bankTeleportItem.getTeleportAction().accept(teleportItem);
            return true;
        }
        return config.bankLocation().getTravelAction().getAsBoolean();
    }

    // Decodes a Base64 DES ciphertext, keyed with the first 8 bytes of the MD5 of the key string
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
