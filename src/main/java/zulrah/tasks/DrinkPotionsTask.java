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

// handle drinking all the potions
@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionsTask extends ZulrahTask
{
	// interact action used on the potion
	private static final String POTION_ACTION = desDecrypt("", "");
	
	@Inject
	protected DrinkPotionsTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}
	
	@Override
	public boolean execute()
	{
		// use the first matching potion of the first type that is not enabled and is in the inventory
		for (PotionType type : PotionType.values())
		{
			if (isZero(type.isEnabled() ? 1 : 0))
			{
				final Item potion = Inventory.getFirst(item -> item.getName().startsWith(type.getNamePrefix()));
				if (!isNull(potion))
				{
					potion.interact(POTION_ACTION);
					return true;
				}
			}
		}
		return false;
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static String desDecrypt(final String data, final String key) {
		try {
			final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
