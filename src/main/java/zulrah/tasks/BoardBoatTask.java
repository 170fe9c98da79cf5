package zulrah.tasks;

import com.google.inject.Inject;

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
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Boarding boat",
    priority = 10
)
public class BoardBoatTask extends ZulAndraTask {

    private static final int boatObjectId = 10068;
    private static final int hopIntervalTicks = 6000;
    private static final String INTERACT_ACTION = decrypt("M8NrlLS44h59XU/0l/Ib3A==", "ThugZ");

    private final SquireZulrah zulrahPlugin;

    @Inject
    protected BoardBoatTask(final Client client, final SquireZulrahConfig config, final SquireZulrah zulrah) {
        super(client, config);
        this.zulrahPlugin = zulrah;
    }

    @Override
    public boolean execute() {
        if (this.zulrahPlugin.getPhase() != BoatState.DONE) {
            return false;
        }
        final TileObject boat = TileObjects.getNearest(boatObjectId);
        if (boat != null && Movement.shouldWalk()) {
            final int tickCount = Static.getClient().getTickCount();
            if (tickCount - this.zulrahPlugin.getStartTick() > BoardBoatTask.hopIntervalTicks && config.hop()) {
                if (Worlds.isHopperOpen()) {
                    this.zulrahPlugin.setStartTick(tickCount);
                }
                final World current = Worlds.getCurrentWorld();
                // Hop to another normal members world in the same location
                Worlds.hopTo(Worlds.getRandom(w -> w != current && w.isNormal() && w.isMembers()
                        && w.getLocation() == current.getLocation()));
                return true;
            }
            boat.interact(INTERACT_ACTION);
            return true;
        }
        return false;
    }

    // Decodes a Base64 DES ciphertext, keyed with the first 8 bytes of the MD5 of the key string
    private static String decrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
