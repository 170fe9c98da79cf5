package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Using imbued heart",
    priority = 5
)
public class ImbuedHeartTask extends Task {

    private static final int IMBUED_HEART = 20724;
    private static final int SATURATED_HEART = 27641;
    private static final int HEART_COOLDOWN_VARBIT = 5361;
    private static final String ITEM_ACTION = decode("Kh0FID0MARI9Pw==", "cssIZ");

    @Inject
    private SquireZulrah zulrah;

    @Override
    public boolean run() {
        if (this.zulrah.isPaused()) {
            return false;
        }
        final Item imbuedHeart = Inventory.getFirst(IMBUED_HEART, SATURATED_HEART);
        if (imbuedHeart == null) {
            return false;
        }
        if (Vars.getBit(HEART_COOLDOWN_VARBIT) > 0) {
            return false;
        }
        imbuedHeart.interact(ITEM_ACTION);
        return true;
    }

    // Decodes Base64 text XOR-ed with the repeating key
    private static String decode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
