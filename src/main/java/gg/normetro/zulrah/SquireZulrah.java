package gg.normetro.zulrah;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import zulrah.tasks.EquipRecoilRingTask;
import zulrah.tasks.ContinueDialogTask;
import zulrah.tasks.RunToggleTask;
import zulrah.tasks.BankingTask;
import zulrah.tasks.PortalEnterTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.HouseTask;
import zulrah.tasks.OpenBankTask;
import zulrah.tasks.TeleportZulandraTask;
import zulrah.tasks.CollectItemsTask;
import zulrah.tasks.WalkToBankTask2;
import zulrah.tasks.WalkToZulrahTask;
import zulrah.tasks.OpenBankTask2;
import zulrah.tasks.DeathDetectTask;
import zulrah.tasks.EquipGearTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.EatFood;
import zulrah.tasks.DrinkPotionsTask;
import zulrah.tasks.GearSwapTask;
import zulrah.tasks.EnableSpecial;
import zulrah.tasks.DropFood;
import zulrah.tasks.DisablePrayersTask;
import zulrah.tasks.LootItemsTask;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.ReturnToZulandraTask;
import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.DrinkPotionTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.ImbuedHeartTask;
import zulrah.tasks.ZulAndraTeleportTask;
import zulrah.tasks.ZulAndraTraverseTask;
import zulrah.tasks.BoatState;
import zulrah.tasks.GearSetupHelper;
import zulrah.tasks.ZulrahTracker;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahTileOverlay;
import zulrah.tasks.VenomCureTask;
import zulrah.tasks.MoveToSafespot;
import zulrah.tasks.PrayerHandlerTask;
import zulrah.tasks.PanicTeleportTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@PluginDescriptor(name = "Nimbus Zulrah",
        description = "Zulrah killing plugin",
        tags = {"zulrah", "helper", "nimbus"},
        enabledByDefault = false)
public class SquireZulrah extends SquirePlugin
{
    private static final String BANKING_TRIGGER_MESSAGE = decrypt("7uNVqYwhfGPfy+0b+fb/iujPZedmPJlR", "Ymrek");

    @Inject
    private EventBus eventBus;
    @Getter
    @Setter
    private BoatState phase = BoatState.DONE;
    @Setter
    @Getter
    private boolean active;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private ZulrahTileOverlay tileOverlay;

    @Inject
    private ZulrahOrientationOverlay orientationOverlay;

    @Getter
    private int messageCount;

    @Inject
    private ZulrahInfoBox infoBox;

    @Getter
    @Setter
    private int startTick;

    @Getter
    @Setter
    private boolean lootReceived;

    @Inject
    private GearSetupHelper gearSetupHelper;
    @Inject
    private ZulrahTracker tracker;

    // Decodes a Base64, DES-encrypted string keyed by the first 8 bytes of the key's MD5 digest.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getType() != ChatMessageType.GAMEMESSAGE)
            return;
        if (!event.getMessage().equals(BANKING_TRIGGER_MESSAGE))
            return;
        this.phase = BoatState.BANKING;
        ++this.messageCount;
    }

    @Override
    protected void onStart() {
        this.tracker.reset();
        this.active = false;
        this.lootReceived = false;
        this.phase = BoatState.DONE;
        eventBus.register(tracker);
        overlayManager.add(infoBox);
        overlayManager.add(orientationOverlay);
        overlayManager.add(tileOverlay);
        this.startTick = Static.getClient().getTickCount();
    }

    protected void onStop() {
        eventBus.unregister(tracker);
        overlayManager.remove(infoBox);
        overlayManager.remove(tileOverlay);
        overlayManager.remove(orientationOverlay);
    }

    @Subscribe
    public void onNpcLootReceived(NpcLootReceived event) {
        this.lootReceived = true;
    }

    protected Class<?>[] tasks() {
        return new Class<?>[]{
                ContinueDialogTask.class,
                PanicTeleportTask.class,
                EquipRecoilRingTask.class,
                DropFood.class,
                LootItemsTask.class,
                AttackZulrahTask.class,
                DodgeMeleeTask.class,
                DrinkPotionsTask.class,
                EatFood.class,
                TeleportOutTask.class,
                EnableSpecial.class,
                GearSwapTask.class,
                ReturnToZulandraTask.class,
                BoardBoatTask.class,
                EquipMageGearTask.class,
                DrinkPotionTask.class,
                ImbuedHeartTask.class,
                ZulAndraTeleportTask.class,
                ZulAndraTraverseTask.class,
                VenomCureTask.class,
                BankingTask.class,
                OpenBankTask.class,
                TeleportZulandraTask.class,
                PortalEnterTask.class,
                WalkToBankTask.class,
                HouseTask.class,
                WalkToBankTask2.class,
                OpenBankTask2.class,
                CollectItemsTask.class,
                WithdrawTeleportTask.class,
                WalkToZulrahTask.class,
                MoveToSafespot.class,
                PrayerHandlerTask.class,
                DisablePrayersTask.class,
                RunToggleTask.class,
                DeathDetectTask.class,
                EquipGearTask.class
        };
    }

    @Provides
    SquireZulrahConfig provideConfig(final ConfigManager configManager) {
        return  configManager.getConfig(SquireZulrahConfig.class);
    }
}
