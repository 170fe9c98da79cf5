package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 10)
public class HouseTask extends BankingTaskBase {
    private static final String INTERACT_ACTION = decryptBlowfish("/nhHocBNGX8dEWS2q+aN5g==", "TTXXW");
    private static final String OBJECT_NAME_PART = decryptDes("vZxDsOaGyaoEyzItwIfDjA==", "GAJwL");
    private static final String ITEM_ACTION = decryptBlowfish("t8Y8aP0YFvk=", "VhjMc");

    @Inject
    protected HouseTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetupHelper helper) {
        super(zulrah, config, client, helper);
    }

    @Override
    public boolean tryBank() {
        return false;
    }

    @Override
    public boolean run() {
        if(isInZulrahInstance() || !selectedLoadout().needsToBank()){
            return false;
        }

        if(Inventory.getCount(item -> item.hasAction(action -> ITEM_ACTION.equals(action))) > config.multiple() && config.multiple() != 0){
            return false;
        }
        if(isAtBankLocation()){
            return false;
        }
        if(!client.isInInstancedRegion()){
            return false;
        }

        if(Players.getLocal().isIdle() && Static.getClient().getGameState() != GameState.LOADING){
            if(Widgets.isVisible(Widgets.get(590, 0))){
                Keyboard.type('3');
                return true;
            }

            TileObject home = TileObjects.getNearest(o -> o.getName() != null && o.getName().contains(OBJECT_NAME_PART));
            if (home != null) {
                home.interact(INTERACT_ACTION);
                return true;
            }
            return false;
        }

        return false;
    }

    // Decodes an encrypted string constant (DES key from the first 8 bytes of the MD5 of the password)
    private static String decryptDes(String encrypted, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Decodes an encrypted string constant (Blowfish key from the MD5 of the password)
    private static String decryptBlowfish(String encrypted, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(hash, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isInZulrahInstance() {
        if (!client.isInInstancedRegion()) return false;
        int[] regions = client.getMapRegions();
        for (int i = 0, length = regions.length; i < length; ++i) {
            int region = regions[i];
            if (region == 9008 || region == 9007) {
                return true;
            }
        }
        return false;
    }
}
