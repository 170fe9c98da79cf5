/*
 * Draws a top-left text panel for a Zulrah session showing run time, current task, active and loot
 * flags, a despawn count with an hourly rate and, while the tracker holds an NPC, its scaled
 * health plus the current step and step type. All fixed texts come from a static label table
 * filled once at class load, and a parallel int table supplies the label slots, so the int table
 * must be built first. Each render call adds rows to panelComponent and passes drawing to the
 * superclass, while perHour turns the session start time into a rate.
 */
package gg.normetro.zulrah.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import zulrah.tasks.ZulrahTracker;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class ZulrahInfoBox extends OverlayPanel
{
	/**
	 * Twelve entries, always reached through a slot number taken from constants rather than a
	 * literal index.
	 */
	private static String[] labels;
	private final SquireZulrah zulrah;
	private final ZulrahTracker tracker;
	/**
	 * Holds two layout sizes and the label slot numbers; 10 serves as both the border size and a
	 * slot.
	 */
	private static int[] constants;

	@Inject
	public ZulrahInfoBox(SquireZulrah zulrah, ZulrahTracker tracker)
	{
		this.zulrah = zulrah;
		this.tracker = tracker;
		setPosition(OverlayPosition.TOP_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	/**
	 * Scales count to one hour of uptime; for example, 6 after 30 minutes gives 6 * 3,600,000 /
	 * 1,800,000 = 12.
	 */
	public long perHour(int count)
	{
		Duration uptime = Duration.between(this.zulrah.getStarted(), Instant.now());
		// True only when uptime is non-zero, which keeps the division below from running on an
		// empty duration; otherwise the method returns 0.
		if (isZero(uptime.isZero() ? 1 : 0))
		{
			// The arithmetic is done in double, then truncated.
			return (int) ((double) count * Duration.ofHours(1).toMillis() / uptime.toMillis());
		}
		return 0;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// When painting is disabled, nothing is drawn and null is returned.
		if (isNonZero(this.zulrah.isPaintDisabled() ? 1 : 0))
		{
			return null;
		}
		// Uses a 10-pixel inset on every side and a width of 258; the height comes from
		// constants[2], which is 0.
		this.panelComponent.setBorder(new Rectangle(constants[0], constants[0], constants[0], constants[0]));
		this.panelComponent.setPreferredSize(new Dimension(constants[1], constants[2]));

		this.panelComponent.getChildren().add(TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(labels[constants[2]])
				.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[3]])
				.right(labels[constants[4]])
				.build());

		Duration uptime = Duration.between(this.zulrah.getStarted(), Instant.now());
		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[5]])
				.right(Time.format(uptime))
				.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[6]])
				.right(this.zulrah.getManager().getCurrentTask())
				.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[7]])
				.right(String.valueOf(this.zulrah.isActive()))
				.build());

		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[8]])
				.right(String.valueOf(this.zulrah.isLootReceived()))
				.build());

		// The hourly rate is truncated to an int before formatting.
		int perHour = (int) perHour(this.tracker.getDespawnCount());

		this.panelComponent.getChildren().add(LineComponent.builder()
				.left(labels[constants[9]])
				.right(String.format(labels[constants[10]], this.tracker.getDespawnCount(), perHour))
				.build());

		NPC npc = this.tracker.getNpc();
		// The health, step and step-type rows appear only while the tracker holds an NPC.
		if (isNotNull(npc))
		{
			this.panelComponent.getChildren().add(LineComponent.builder()
					.left(labels[constants[11]])
					.right(String.valueOf((int) (npc.getHealthRatio() * 4.25)))
					.build());

			this.panelComponent.getChildren().add(LineComponent.builder()
					.left(labels[constants[0]])
					.right(Text.titleCase(this.tracker.getState().getStep()))
					.build());

			this.panelComponent.getChildren().add(LineComponent.builder()
					.left(labels[constants[12]])
					.right(Text.titleCase(this.tracker.getState().getStep().getType()))
					.build());
		}

		return super.render(graphics);
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isLessThan(int n, int n2)
	{
		return n < n2;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	static
	{
		// The order is required: initLabels reads constants for the array length and every slot,
		// so it would fail if it ran before initConstants.
		initConstants();
		initLabels();
	}

	private static void initConstants()
	{
		constants = new int[14];
		constants[0] = 10;
		constants[1] = 258;
		constants[2] = 0;
		constants[3] = 1;
		constants[4] = 2;
		constants[5] = 3;
		constants[6] = 4;
		constants[7] = 5;
		constants[8] = 6;
		constants[9] = 7;
		constants[10] = 8;
		constants[11] = 9;
		constants[12] = 11;
		constants[13] = 12;
	}

	private static void initLabels()
	{
		// The length is 12, read from constants[13].
		labels = new String[constants[13]];
		labels[constants[2]] = decryptDes("", "");
		labels[constants[3]] = decryptAes("", "");
		labels[constants[4]] = decryptDes("", "");
		labels[constants[5]] = decryptAes("", "");
		labels[constants[6]] = decryptAes("", "");
		labels[constants[7]] = xorDecode("", "");
		labels[constants[8]] = xorDecode("", "");
		labels[constants[9]] = decryptDes("", "");
		labels[constants[10]] = decryptDes("", "");
		labels[constants[11]] = xorDecode("", "");
		labels[constants[0]] = decryptDes("", "");
		labels[constants[12]] = decryptDes("", "");
	}

	/**
	 * Hashes the key text with the named digest, uses the hash as the key, and decrypts Base64
	 * input in mode 2 (Cipher.DECRYPT_MODE) into UTF-8 text; any exception is printed and null is
	 * returned, and that null is what ends up in the label slot.
	 */
	private static String decryptAes(String input, String decryptionKey)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptDes(String input, String decryptionKey)
	{
		try
		{
			// The digest is cut to its first 8 bytes, the key length DES takes.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(decryptionKey.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String encoded, String key)
	{
		// Decodes the Base64 payload to text first, then XORs each char with the key chars in a
		// cycle; for example, a key "ab" over three chars uses a, b, a.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = constants[2];
		char[] chars = encoded.toCharArray();
		for (int j = constants[2]; isLessThan(j, chars.length); j++)
		{
			decoded.append((char) (chars[j] ^ keyChars[i % keyChars.length]));
			i++;
		}
		return String.valueOf(decoded);
	}
}
