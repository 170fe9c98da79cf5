package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerHandlerTask extends ZulrahTask {

    public static final int magicProjectileId;

    private static int[] intConstants;

    static {
        initIntConstants();
        initStrings();
        missileProjectileId = intConstants[3];
        magicProjectileId = intConstants[2];
    }

    private static String[] stringTable;

    private static String decryptDes(String pCt, String pKey) {
        try {
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(pKey.getBytes(StandardCharsets.UTF_8)), intConstants[5]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secretKeySpec);
            return new String(cipher
                    .doFinal(Base64.getDecoder().decode(pCt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean equalInts(int a, int b) {
        return a == b;
    }

    private static void initStrings() {
        stringTable = new String[intConstants[4]];
        stringTable[intConstants[0]] = decryptDes("",
                "");
        stringTable[intConstants[1]] = decryptWithFullDigest("",
                "");
    }

    // Returns true when a prayer was found off and left untouched
    private boolean activatePrayers(List<Prayer> toEnable, boolean check) {
        int i = intConstants[0];
        for (Prayer pray : toEnable) {
            if (isSame(pray, Prayer.PROTECT_ITEM))
                continue;
            if (isZero(Prayers.isEnabled(pray) ? 1 : 0) && !isNonZero(check ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(pray) ? 1 : 0))
                    i = intConstants[1];
                continue;
            }
            Widget prayWidget = Widgets.get(pray.getWidgetInfo());
            if (isNull(prayWidget))
                continue;
            WidgetPackets.widgetFirstOption(prayWidget);
        }
        return (i & 1) != 0;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = (72 + 39 - 31 + 66 ^ 80 + 121 - 163 + 140) & (0x27 ^ 0x3c
                ^ (0x2d ^ 0x16) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = -(~0x8b4 & 0x3bf6) & (~0x800 & 0x3f55);
        intConstants[3] = -(~0x4055 & 0x6b7f) & (~0x40c0 & 0x6fff);
        intConstants[4] = "  ".length();
        intConstants[5] = 0x58 ^ 0x4c ^ (0x8b ^ 0x97);
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    @Override
    public boolean execute() {
        Prayer protection;
        if (isZero(getPlayerState().tracksProjectiles() ? 1 : 0)) {
            pendingPrayer = null;
            protection = getPlayerState().getStyle().getPrayer();
        } else if (isNull(pendingPrayer)) {
            protection = getPlayerState().getStyle().getPrayer();
        } else
            protection = pendingPrayer;
        Prayer offensive;
        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if (isNotNull(weapon) && isZero(weapon
                .getName()
                .toLowerCase()
                .contains(stringTable[intConstants[0]]) ? 1 : 0)
                && !isNonZero(
                        weapon.getName().toLowerCase().contains(stringTable[intConstants[1]])
                                ? 1
                                : 0))
            offensive = config.magePrayer().getPrayer();
        else
            offensive = config.rangePrayer().getPrayer();

        List<Prayer> toEnable = new ArrayList<>(List.of(protection, offensive));
        if (isNonZero(activatePrayers(toEnable, intConstants[0] != 0) ? 1 : 0))
            sleep(intConstants[1]);
        activatePrayers(toEnable, intConstants[1] != 0);
        return intConstants[1] != 0;
    }

    @Inject
    protected PrayerHandlerTask(ZulrahTracker context, Client client,
                                SquireZulrahConfig config) {
        super(context, client, config);
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    // Remembers which protection the latest projectile calls for
    @Subscribe
    public void onProjectileSpawned(final ProjectileSpawned event) {
        if (isZero(client.isInInstancedRegion() ? 1 : 0))
            return;
        final ZulrahPhase phase = getPlayerState();
        if (isNull(phase) || isZero(phase.tracksProjectiles() ? 1 : 0))
            return;
        Projectile projectile = event.getProjectile();
        if (equalInts(projectile.getId(), intConstants[2])) {
            pendingPrayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (equalInts(projectile.getId(), intConstants[3])) {
            pendingPrayer = Prayer.PROTECT_FROM_MISSILES;
        }
    }

    private static String decryptWithFullDigest(String pCt, String pKey) {
        try {
            byte[] key = MessageDigest.getInstance("").digest(pKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKeySpec);
            return new String(cipher
                    .doFinal(Base64.getDecoder().decode(pCt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Prayer pendingPrayer;

    public static final int missileProjectileId;
}
