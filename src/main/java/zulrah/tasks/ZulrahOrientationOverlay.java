/*
 * Draws a text label at the tracked NPC's tile showing three values: the NPC's orientation, the
 * local player's orientation, and their sum. The label's format pattern is built once when the
 * class loads. The static initializer fills the index table before the pattern table, because both
 * the pattern setup and decrypt read from it. On each frame, render asks ZulrahTracker for its
 * current NPC and draws nothing when there is none.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

public class ZulrahOrientationOverlay extends Overlay {

    private final Client client;
    private final ZulrahTracker tracker;
    private static int[] constants;
    private static String[] strings;

    @Inject
    public ZulrahOrientationOverlay(Client client, ZulrahTracker tracker) {
        this.client = client;
        this.tracker = tracker;
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }

    @Override
    public Dimension render(Graphics2D graphics) {

        NPC zulrah = tracker.getNpc();
        if(isNull(zulrah))
            return null;
        Player self = Players.getLocal();
        if(isNull(self))
            return null;
        // The three values are passed as ints in this order, and the sum is not wrapped to any
        // range: orientations 512 and 1024 give a third argument of 1536.
        String text = String.format(strings[constants[0]], zulrah.getOrientation(),
                self.getOrientation(),
                zulrah.getOrientation() + self.getOrientation());
        // constants[2] is 1 and is passed as the z offset. A null result means the tile could not
        // be projected onto the canvas, so nothing is drawn.
        Point p = Perspective.getCanvasTextLocation(client, graphics, zulrah.getLocalLocation(), text, constants[2]);
        if(isNull(p))
            return null;
        graphics.drawString(text, p.getX(), p.getY());
        // No size is reported; the label is drawn directly at the projected scene coordinates.
        return null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Decrypts a Base64 Blowfish ciphertext with a key taken from the MD5 of the password
    private static String decrypt(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher instance = Cipher.getInstance("Blowfish");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE, and the whole 16-byte MD5
            // digest serves as the Blowfish key. Any failure prints the stack trace and yields
            // null.
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Order matters here: initStrings indexes through constants, and decrypt reads
        // constants[3], so the int table must be filled first.
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[4];
        ZulrahOrientationOverlay.constants[0] = 0;
        ZulrahOrientationOverlay.constants[1] = 3;
        ZulrahOrientationOverlay.constants[2] = 1;
        ZulrahOrientationOverlay.constants[3] = 2;
    }

    private static void initStrings() {
        // The table is sized by constants[2], which is 1, so it holds only the format pattern, at
        // index constants[0], which is 0.
        strings = new String[ZulrahOrientationOverlay.constants[2]];
        ZulrahOrientationOverlay.strings[ZulrahOrientationOverlay.constants[0]] = decrypt("fuCtrIbK7gK8FayP8yGfTH1N/RS4xPjKv0xsQHB8HVKDFXfqJAFkAg==", "kAxnc");
    }

}
