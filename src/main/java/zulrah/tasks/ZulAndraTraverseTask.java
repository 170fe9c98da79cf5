package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Zul-andra")
public class ZulAndraTraverseTask extends Task
{
    private final static int zulAndraRegionId = 8751;
    private final static int regionCodeB = 10068;

    private final static String OBJECT_ACTION = decrypt("", "");
    private final static String COUNTED_ITEM_ACTION = decrypt("", "");

    private final Client client;
    private final SquireZulrahConfig config;
    private final SquireZulrah plugin;
    private final ZulrahTracker tracker;

    private final static WorldPoint destination = new WorldPoint(2200, 3056, 0);

    private boolean walkToDestination()
    {
        if (Movement.shouldWalk())
            Movement.walkTo(destination);

        return true;
    }

    @Inject
    protected ZulAndraTraverseTask(SquireZulrahConfig config, SquireZulrah plugin, ZulrahTracker tracker, Client client, GearSetupHelper gearSetupHelper)
    {
        this.config = config;
        this.plugin = plugin;
        this.tracker = tracker;
        this.client = client;
    }

    @Override
    public boolean run()
    {

        if (plugin.getPhase() != BoatState.DONE || plugin.isActive())
        {
            return false;
        }
        if (config.transport() == TransportType.ZUL_ANDRA_TELEPORT)
        {
            return false;
        }


        WorldPoint playerLocation = Players.getLocal().getWorldLocation();

        if (client.isInInstancedRegion())
        {
            for (int t : client.getMapRegions())
            {
                if (t == 9008)
                {
                    return false;
                }
            }

        }
        int supplyCount = Inventory.getCount(item -> item.hasAction(COUNTED_ITEM_ACTION));

        boolean hasCure = Inventory.contains(i -> i.getName().startsWith(config.cure().getItemName())) || config.cure() == CureOption.IGNORE;

        if (supplyCount >= config.multiple() && hasCure)
        {
            if (config.bankLocation().getRegionIds().contains(playerLocation.getRegionID()))
            {
                return false;
            } else if (destination.distanceTo(playerLocation) <= 16 && playerLocation.getX() >= destination.getX())
            {
                return false;
            }
            TileObject trap = TileObjects.getNearest(26645);
            if (trap == null)
            {
                if (playerLocation.getRegionID() != 12344)
                {
                    walkToDestination();
                } else
                    return false;
            } else
            {
                trap.interact(OBJECT_ACTION);
                sleep(4);
            }
        } else
        {
            return false;
        }
        return true;
    }

    // Decrypts Base64 DES ciphertext with a key derived from the digest of the given key; null on failure
    private static String decrypt(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
