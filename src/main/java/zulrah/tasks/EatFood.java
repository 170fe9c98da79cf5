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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating",
        priority = 50
)
public class EatFood extends ZulrahTask { private static int[] numbers;
private static String[] strings;
static { initNumbers(); initStrings();}
    
    @Inject
    protected EatFood(ZulrahTracker tracker, Client client, SquireZulrahConfig config) { super(tracker, client, config); }

    @Override
    public boolean execute() {
        Item primary = Inventory.getFirst(i -> ((i.hasAction(strings[numbers[7]]::equals)) != (numbers[0] != 0)) && ((i.getId()) != numbers[4]) ? numbers[3] != 0 : numbers[0] != 0);
        if ((((primary) == null)) ? numbers[3] != 0 : numbers[0] != 0) {
            primary = Inventory.getFirst(i -> i.hasAction(strings[numbers[6]]::equals));
            if ((((primary) == null)) ? numbers[3] != 0 : numbers[0] != 0) {
                return numbers[0] != 0;
            }
        }

        if ((((context.getNpc().getAnimation()) == numbers[1])) ? numbers[3] != 0 : numbers[0] != 0) {
            int missingHp = Combat.getMissingHealth();
            if ((((missingHp) > numbers[2])) ? numbers[3] != 0 : numbers[0] != 0) {
                primary.interact(strings[numbers[0]]);
                return numbers[3] != 0;
            }

            return numbers[0] != 0;
        }

        if ((((Combat.getCurrentHealth()) <= config.eatAtHP())) ? numbers[3] != 0 : numbers[0] != 0) {
            primary.interact(strings[numbers[3]]);

            Item secondary = Inventory.getFirst(numbers[4]);
            if ((((secondary) != null) && ((((primary.getId()) != numbers[4])) ? numbers[3] != 0 : numbers[0] != 0)) ? numbers[3] != 0 : numbers[0] != 0) {
                secondary.interact(strings[numbers[5]]);
            }

            return numbers[3] != 0;
        }

        return numbers[0] != 0;
    }

    // integer constants used throughout the class
    private static void initNumbers() {
        numbers = new int[10];
        numbers[0] = (0x7b ^ 0x74 ^ (0x49 ^ 0x59)) & (0xdc ^ 0x80 ^ (0x4f ^ 0xc) ^ -" ".length());
        numbers[1] = -(~0x18a1 & 0x38a7) & (~0x420 & 0x37f5);
        numbers[2] = 0x62 ^ 0x76;
        numbers[3] = 1;
        numbers[4] = -(~0xc01 & 0x3f29) & (~0x10 & 0x3f7f);
        numbers[5] = 2;
        numbers[6] = 3;
        numbers[7] = 0xe ^ 0xa;
        numbers[8] = 0x27 ^ 0x54 ^ (0xd3 ^ 0xa5);
        numbers[9] = 0x3d ^ 0x35;}

    private static void initStrings() {  strings = new String[numbers[8]];  strings[numbers[0]] = decryptDes("", "");  strings[numbers[3]] = decryptDigest("", "");  strings[numbers[5]] = decryptDigest("", "");  strings[numbers[6]] = decryptDigest("", "");  strings[numbers[7]] = decryptDes("", "");}

	// decrypts a Base64-encoded DES ciphertext with a key derived from the digest of the password
	private static String decryptDes(String string, String string2) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), numbers[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(numbers[5], key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// decrypts a Base64-encoded ciphertext with the full digest of the password as key
	private static String decryptDigest(String string, String string2) {
		try {
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(numbers[5], key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}}
