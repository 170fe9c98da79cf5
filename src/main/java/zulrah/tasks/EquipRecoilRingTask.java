package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping recoil ring", priority = 2147483646, blocking = true)
public class EquipRecoilRingTask extends Task
{
    static final int RING_OF_RECOIL = 2550;
    private static final String INTERACT_ACTION = decrypt("", "");

    @Override
    public boolean run()
    {
        Item ring = Equipment.fromSlot(EquipmentInventorySlot.RING);
        if (isNotNull(ring) && intsEqual(ring.getId(), RING_OF_RECOIL))
        {
            return false;
        }

        Item recoil = Inventory.getFirst(RING_OF_RECOIL);
        if (isNull(recoil))
        {
            return false;
        }

        recoil.interact(INTERACT_ACTION);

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

    private static boolean isNull(Object object) { return object == null; }

    private static boolean isNotNull(Object object) { return object != null; }

    private static boolean intsEqual(int first, int second) { return first == second; }
}
