package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Pressing continue", priority = 2147483645, blocking = true)
public class ContinueDialogTask extends Task
{
    private static final String DIALOG_MATCH = decrypt("", "");

    private final ZulrahTracker handler;

    @Inject
    public ContinueDialogTask(ZulrahTracker handler)
    {
        this.handler = handler;
    }

    @Override
    public boolean run()
    {
        if (isNonZero(Dialog.canContinue() ? 1 : 0))
        {
            if (isNonZero(Dialog.getText().contains(DIALOG_MATCH) ? 1 : 0))
            {
                handler.refreshState();
            }

            Dialog.continueSpace();
            return true;
        }
        return false;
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
}
