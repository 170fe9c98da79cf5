/*
 * Decides, each time the task framework calls run, whether to cure venom, and if so uses the cure
 * chosen in the config: either an inventory item found by name and used through one of its
 * actions, or the Lunar self-cure spell. A cure is only tried once the cooldown has passed since
 * the last change of one tracked varp, and onVarbitChanged records when that change happens. All
 * flags, ids and item-name strings come from two static tables that the static initializer fills
 * before any instance code runs.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Curing venom",
        priority = 100,
        register = true
)
public class VenomCureTask extends Task {

    /**
     * Filled by initConstants; run, onVarbitChanged and the decoders read fixed indices from it,
     * so it must be set before any of them execute.
     */
    private static int[] intConstants;

    /**
     * Built by initStrings from decoder results; a failed decode leaves a null entry, and the name
     * matchers in run would then throw when they use it.
     */
    private static String[] stringConstants;

    private final SquireZulrahConfig config;

    /**
     * Compared in whole seconds, so a cure needs more than 14 full seconds: 14.9 s truncates to
     * 14, compareLongs(14, 14) gives 0 and the task waits, while 15 s gives 1 and proceeds.
     */
    private final Duration cooldown = Duration.ofSeconds(14);

    /**
     * EPOCH makes the first comparison after loading see a very large gap, so a cure can be tried
     * at once.
     */
    private Instant lastVarbitChange = Instant.EPOCH;

    @Inject
    public VenomCureTask(SquireZulrahConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        // When not venomed, the task returns the index 0 flag without touching the inventory or
        // the timer.
        if (VenomCureTask.isZero(Combat.isVenomed() ? 1 : 0)) {
            return VenomCureTask.intConstants[0] != 0;
        }

        // toSeconds truncates toward zero, which is why the cooldown check is effectively strictly
        // greater than 14 whole seconds.
        final Duration between = Duration.between(lastVarbitChange, Instant.now());
        if (VenomCureTask.compareLongs(between.toSeconds(), cooldown.toSeconds()) > 0) {
            // Every item branch returns the index 1 flag after issuing an interaction and the
            // index 0 flag when no matching item is found. An unlisted cure type falls to default
            // and does nothing.
            switch (config.cure()) {
                case ANTI_VENOM:
                    Item venom = Inventory.getFirst(i -> i.getName().startsWith(VenomCureTask.stringConstants[6]));
                    if (VenomCureTask.isNull(venom))
                        return VenomCureTask.intConstants[0] != 0;
                    venom.interact(VenomCureTask.stringConstants[0]);
                    return VenomCureTask.intConstants[1] != 0;
                case ANTI_POISON:
                    // Unlike the prefix matches in the other branches, this match lower-cases the
                    // name and searches anywhere in it.
                    Item poison = Inventory.getFirst(i -> i.getName().toLowerCase().contains(VenomCureTask.stringConstants[4]));
                    if (VenomCureTask.isNull(poison))
                        return VenomCureTask.intConstants[0] != 0;
                    poison.interact(VenomCureTask.stringConstants[2]);
                    return VenomCureTask.intConstants[1] != 0;
                case ANTI_DOTE:
                    Item dote = Inventory.getFirst(i -> i.getName().startsWith(VenomCureTask.stringConstants[5]));
                    if (VenomCureTask.isNull(dote))
                        return VenomCureTask.intConstants[0] != 0;
                    dote.interact(VenomCureTask.stringConstants[1]);
                    return VenomCureTask.intConstants[1] != 0;
                case CURE_SELF:
                    // The spell is cast with no inventory or rune check here, and the branch
                    // always reports the index 1 flag.
                    SpellBook.Lunar.CURE_ME.cast();
                    return VenomCureTask.intConstants[1] != 0;
                default:
                    return VenomCureTask.intConstants[0] != 0;
            }
        }
        return VenomCureTask.intConstants[0] != 0;
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged varbitChanged) {
        // Only the varp whose id is intConstants[3] resets the timer; other variable changes leave
        // it alone.
        if (varbitChanged.getVarpId() != VenomCureTask.intConstants[3])
            return;
        lastVarbitChange = Instant.now();
    }

    /**
     * Base64-decodes the text, then XORs each character with the key characters in turn, wrapping
     * around; with a 3-character key, character 4 uses key[1]. An empty key makes the modulo throw
     * ArithmeticException.
     */
    private static String xorDecode(String string, String f) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] keyChar = f.toCharArray();
        int keytChar = VenomCureTask.intConstants[0];
        for (char d : string.toCharArray()) {
            out.append((char) (d ^ keyChar[keytChar % keyChar.length]));
            keytChar++;
        }

        return String.valueOf(out);
    }

    private static String decryptSymmetric(String string, String f) {
        try {
            // The key is the message digest of the key string; any exception is printed and turns
            // into a null result.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(f.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(VenomCureTask.intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(String string, String f) {
        try {

            // Arrays.copyOf cuts the digest to intConstants[8] bytes, or pads it with zeros if the
            // digest is shorter.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(f.getBytes(StandardCharsets.UTF_8)), VenomCureTask.intConstants[8]);
            SecretKeySpec desKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(VenomCureTask.intConstants[2], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean intLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Three-way comparison; for example (20, 14) gives 1, (14, 14) gives 0 and (3, 14) gives -1.
     */
    private static int compareLongs(long l, long l2) {
        return l < l2 ? -1 : l == l2 ? 0 : 1;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static int compareElapsedSeconds(long l, long l2) {
        return l < l2 ? -1 : l == l2 ? 0 : 1;
    }

    /**
     * Gives the index 0 flag while the cooldown has not passed, or when not venomed inside an
     * instanced region. Otherwise it gives index 0 when neither venomed nor poisoned, and index 1
     * in any other case.
     */
    private boolean shouldWaitForVenom() {
        if (VenomCureTask.isNonPositive(VenomCureTask.compareElapsedSeconds(Duration.between(this.lastVarbitChange, Instant.now()).toSeconds(), this.cooldown.toSeconds()))) {
            return VenomCureTask.intConstants[0] != 0;
        }
        if (VenomCureTask.isZero(Combat.isVenomed() ? 1 : 0) && VenomCureTask.isNonZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
            return VenomCureTask.intConstants[0] != 0;
        }
        return (VenomCureTask.isZero(Combat.isVenomed() ? 1 : 0) && !VenomCureTask.isNonZero(Combat.isPoisoned() ? 1 : 0) ? VenomCureTask.intConstants[0] : VenomCureTask.intConstants[1]) != 0;
    }

    private static void initConstants() {
        intConstants = new int[9];
        VenomCureTask.intConstants[0] = "   ".length() & ("   ".length() ^ -" ".length());
        VenomCureTask.intConstants[1] = " ".length();
        VenomCureTask.intConstants[2] = "  ".length();
        VenomCureTask.intConstants[3] = 0x11 ^ 0x77;
        VenomCureTask.intConstants[4] = "   ".length();
        VenomCureTask.intConstants[5] = 0xDD ^ 0x88 ^ 0xC2 ^ 0x93;
        VenomCureTask.intConstants[6] = 0xB1 ^ 0xB4;
        VenomCureTask.intConstants[7] = 0xBF ^ 0xB9;
        VenomCureTask.intConstants[8] = 0x7F ^ 0x77;
    }

    private static void initStrings() {
        // Size is the sum of two constant entries, so initConstants must already have run.
        stringConstants = new String[intConstants[7] + intConstants[1]];
        VenomCureTask.stringConstants[0] = VenomCureTask.xorDecode("", "");
        VenomCureTask.stringConstants[1] = VenomCureTask.xorDecode("", "");
        VenomCureTask.stringConstants[2] = VenomCureTask.decryptSymmetric("", "");
        VenomCureTask.stringConstants[4] = VenomCureTask.decryptSymmetric("", "");
        VenomCureTask.stringConstants[5] = VenomCureTask.decryptSymmetric("", "");
        VenomCureTask.stringConstants[6] = desDecrypt("", "");
    }

    static {
        // Constants come first because initStrings and every decoder read intConstants.
        VenomCureTask.initConstants();
        VenomCureTask.initStrings();
    }
}
