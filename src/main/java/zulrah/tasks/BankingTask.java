package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Banking", priority = 10, blocking = true)
public class BankingTask extends BankingTaskBase
{
    private static final String WITHDRAW_FAILED_MESSAGE = decrypt("", "");

    @Inject
    protected BankingTask(SquireZulrah plugin, SquireZulrahConfig config, Client client, GearSetupHelper gearSetupHelper)
    {
        super(plugin, config, client, gearSetupHelper);
    }

    @Override
    public boolean tryBank()
    {
        if (isZero(selectedLoadout().needsToBank() ? 1 : 0))
        {
            Bank.close();
            return false;
        }

        if (isNonZero(gearSetupHelper.equipFromInventory(gearSetupHelper.getActiveGearIds()) ? 1 : 0))
        {
            return true;
        }

        if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
        {
            return false;
        }

        // Withdraw the selected loadout, retrying up to 5 times
        if (isZero(BankLoadouts.withdrawWithRetries(selectedLoadout(), 5) ? 1 : 0))
        {
            Log.info(WITHDRAW_FAILED_MESSAGE);
            return false;
        }

        sleep(2);
        return true;
    }

    private static String decrypt(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) { return value != 0; }

    private static boolean isZero(int value) { return value == 0; }
}
