package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

// handle moving around to avoid zulrah melee attacks
@TaskDesc(name = "Dodging Melee", priority = 30, blocking = true)
public class DodgeMeleeTask extends ZulrahTask
{
	private int nextMoveTick;
	// summed orientations (zulrah + player) at which the player switches tiles
	private static final List<Integer> safeOrientations = Arrays.asList(1943, 1944, 1640, 1641, 2047, 2048, 2492, 2550);
	
	@Inject
	protected DodgeMeleeTask(ZulrahTracker tracker, Client client, SquireZulrahConfig config)
	{
		super(tracker, client, config);
	}
	
	@Override
	public boolean execute()
	{
		NPC npc = context.getNpc();
		
		if (npc == null)
		{
			return false;
		}
		
		// nothing to do unless the context reports the west side
		if (!context.isWestSide())
		{
			return false;
		}
		
		int angle = npc.getOrientation() + Players.getLocal().getOrientation();
		
		// pick which location to move to
		// if magma center, the alternate tile is 1 west, 3 south
		WorldPoint target = getTargetLocation();
		WorldPoint alternateTarget;
		
		if (same(getPlayerState(), ZulrahPhase.MAGMA_CENTER_NW))
		{
			// west 1 south 3
			alternateTarget = target.dx(-1).dy(-3);
		}
		else
		{
			alternateTarget = target.dx(-2);
		}
		
		// are we on the right tile?
		WorldPoint playerLocation = Players.getLocal().getWorldLocation();
		final int distance = Math.min(playerLocation.distanceTo(target), playerLocation.distanceTo(alternateTarget));
		if (distance > 0)
		{
			if (Players.getLocal().isMoving())
			{
				return false;
			}
			else
			{
				Movement.walkTo(target);
				return true;
			}
		}
		else
		{
			if (!safeOrientations.contains(angle))
			{
				nextMoveTick = client.getTickCount() + 1;
				return true;
			}
			else
			{
				// we're on the right spot, wait until the move tick has passed, then move
				if (client.getTickCount() - nextMoveTick <= 0)
				{
					return true;
				}
				else
				{
					sleep(Rand.nextInt(3, 5));
				}
				
				// switch between the two tiles
				if (target.equals(playerLocation))
				{
					Movement.walk(alternateTarget);
				}
				else
				{
					Movement.walk(target);
				}
				return true;
			}
		}
	}
	private static boolean same(final Object o1, final Object o2) {
		return o1 == o2;
	}
}
