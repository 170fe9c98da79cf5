package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

// handle attacking Zulrah
@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends ZulrahTask
{
	private int lastChatTick;
	private final SquireZulrah zulrah;
	
	@Inject
	protected AttackZulrahTask(SquireZulrah zulrah, ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
		this.zulrah = zulrah;
	}
	
	@Override
	public boolean execute()
	{
		// wait until more than one tick has passed since the last animation tick
		if (client.getTickCount() - context.getLastAnimationTick() <= 1)
		{
			return false;
		}
		NPC npc = NPCs.getNearest(xorDecode("", ""));
		if((npc == null || npc.getAnimation() == ZulrahTracker.BASIC_ANIMATION) || npc.isDead()) // skip when missing, in the basic animation or dead
		{
			return false;
		}
		Player player = Players.getLocal();
		ZulrahPhase phase = context.getState().getStep();
		
		// don't attack while moving in the initial phase
		if (player.isMoving() && same(phase, ZulrahPhase.INITIAL))
		{
			return false;
		}
		// hold off in the west jad phase once the projectile count reaches 8
		if (same(phase, ZulrahPhase.JAD_PHASE_W)
			&& context.getProjectileCount() >= 8)
		{
			return false;
		}
		// if we're already fighting, don't re-interact
		if (isNull(player.getInteracting())
			&& !isAtMost(client.getTickCount() - lastChatTick, 1))
		{
			// if we need to stand still for the magma center, do so
			if (player.isMoving() && same(phase, ZulrahPhase.MAGMA_CENTER_NW))
			{
				return false;
			}
			
			// interact with zulrah
			npc.interact(1);
			sleep(1);
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		// remember the tick of the matching chat message
		if (event.getMessage().contains(xorDecode("", "")))
		{
			lastChatTick = client.getTickCount();
		}
	}
	private static boolean same(final Object o1, final Object o2) {
		return o1 == o2;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	// base64-decodes the data, then XORs it with the repeated key
	private static String xorDecode(final String data, final String key) {
		final String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		final char[] dataChars = decoded.toCharArray();
		final int length = dataChars.length;
		int index = 0;
		while (isLessThan(index, length)) {
			final char c = dataChars[index];
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++index;
			++keyIndex;
		}
		return String.valueOf(sb);
	}
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
}
