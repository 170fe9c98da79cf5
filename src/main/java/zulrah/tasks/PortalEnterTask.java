package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering portal", priority = 1000, blocking = true)
public class PortalEnterTask extends BankingTaskBase
{
    private static final String PORTAL_ACTION = xorDecode("", "");

    @Inject
    protected PortalEnterTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetupHelper gearSetupHelper)
    {
        super(zulrah, config, client, gearSetupHelper);
    }

    @Override
    public boolean tryBank()
    {
        return false;
    }

    @Override
    public boolean run()
    {
        if (isZero(zulrah.isActive() ? 1 : 0) && !isZero(isAtBankLocation() ? 1 : 0))
        {
            TileObject portal = TileObjects.getNearest(26645);
            if (isNull(portal))
            {
                return false;
            }

            if (isNonZero(selectedLoadout().needsToBank() ? 1 : 0))
            {
                return false;
            }

            portal.interact(PORTAL_ACTION);
            return true;
        }
        return false;
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String xorDecode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char character : encoded.toCharArray())
        {
            builder.append((char) (character ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static boolean isNull(Object object) { return object == null; }

    private static boolean isZero(int value) { return value == 0; }

    private static boolean isNonZero(int value) { return value != 0; }
}
