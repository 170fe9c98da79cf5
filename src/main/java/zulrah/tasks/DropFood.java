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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Eating for space",
        priority = Integer.MAX_VALUE,
        register = true
)
public class DropFood extends ZulrahTask { private static int[] numbers;
private static String[] strings;
static { initNumbers(); initStrings();}
    private boolean readyToDrop = numbers[0] != 0;

    @Inject
    protected DropFood(ZulrahTracker tracker, Client client, SquireZulrahConfig config) { super(tracker, client, config); }

    @Override
    public boolean execute() {
        if ((((readyToDrop ? 1 : 0)) == 0) ? numbers[1] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }

        Item primary = Inventory.getFirst(i -> i.hasAction(strings[numbers[2]]::equals));
        if ((((primary) == null)) ? numbers[1] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }
        primary.interact(strings[numbers[0]]);
        readyToDrop = numbers[0] != 0;

        return numbers[1] != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if ((((event.getType()) != ChatMessageType.GAMEMESSAGE)) ? numbers[1] != 0 : numbers[0] != 0) {
            return;
        }

        if ((((((event.getMessage().contains(strings[numbers[1]]))) ? 1 : 0)) == 0) ? numbers[1] != 0 : numbers[0] != 0) {
            return;
        }

        readyToDrop = numbers[1] != 0;
    }

    // integer constants used throughout the class
    private static void initNumbers() { numbers = new int[5];
        numbers[0] = (0x55 ^ 0x65) & ~(0x47 ^ 0x77);
        numbers[1] = 1;
        numbers[2] = 2;
        numbers[3] = 3;
        numbers[4] = 0x95 ^ 0xa1 ^ (0x89 ^ 0xb5);}

    private static void initStrings() { strings = new String[numbers[3]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[1]] = decryptXor("", "");
        strings[numbers[2]] = decryptXor("", "");}

	// decrypts a Base64-encoded DES ciphertext with a key derived from the digest of the password
	private static String decryptDes(String string, String string2) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), numbers[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(numbers[2], key);

			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// decodes Base64, then XORs each character with the repeating key
	private static String decryptXor(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] charArray = string2.toCharArray();
		for (int n = numbers[0], length2 = string.toCharArray().length, j = numbers[0]; j < length2; j++) {
			char c = string.toCharArray()[j];
			sb.append((char) (c ^ charArray[n % charArray.length]));
			n++;
		}
		return String.valueOf(sb);
	}}
