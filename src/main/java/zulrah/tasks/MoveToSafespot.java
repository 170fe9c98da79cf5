package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.ScenePoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Moving to safespot",
        priority = 15
)
public class MoveToSafespot extends ZulrahTask { private static int[] numbers;
static { initNumbers();}


    @Inject
    protected MoveToSafespot(ZulrahTracker tracker, Client client, SquireZulrahConfig config) { super(tracker, client, config); }

    @Override
    public boolean execute() {
        Player p = Players.getLocal();

        if ((((p) == null)) ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }

        WorldPoint target = getTargetLocation();

        if ((((target) == null)) ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }
        if ((((context.getState().getStep()) == ZulrahPhase.JAD_PHASE_W) && ((context.getProjectileCount()) >= numbers[1])) ? numbers[4] != 0 : numbers[0] != 0) {
            target = context.getState().getChildren().get(numbers[0]).getStep().getPlayerLocation(context.getAnchorTile());
        }

        if (((((p.getWorldLocation().equals(target)) ? 1 : 0)) != 0) ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }
        if (((((isObstructedAt(target)) ? 1 : 0)) != 0) ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }

        int dist = target.distanceTo2D(p.getWorldLocation());

        if ((((dist) <= numbers[2])) ? numbers[4] != 0 : numbers[0] != 0) {
            if (((((context.isWestSide()) ? 1 : 0)) != 0) ? numbers[4] != 0 : numbers[0] != 0) {
                return numbers[0] != 0;
            }
        }

        ScenePoint sp = ScenePoint.fromWorld(target);
        Movement.setDestination(sp.getX(), sp.getY());
        sleep(numbers[3]);

        return (((((((dist) > numbers[3])) ? 1 : 0)) != 0) ? numbers[4] != 0 : numbers[0] != 0) ? numbers[4] != 0 : numbers[0] != 0;
    }

    // true when an object with the tracked id covers the given tile
    private boolean isObstructedAt(WorldPoint p) {
        for (TileObject obj : TileObjects.getAll()) {
            if (((((obj.getId()) == numbers[5])) ? 1 : 0) != 0) {
                if (((((((GameObject)obj).getWorldArea().contains2D(p)) ? 1 : 0)) != 0) ? numbers[4] != 0 : numbers[0] != 0) {
                    return numbers[4] != 0;
                }
            }
        }

        return numbers[0] != 0;
    }

    // integer constants used throughout the class
    private static void initNumbers() { numbers = new int[6];
        numbers[0] = (1 ^ 1) & ~(2 ^ 3);
        numbers[1] = 0x78 ^ 0x7f ^ (0x7b ^ 0x76);
        numbers[2] = 89 ^ 93;
        numbers[3] = 2;
        numbers[4] = 1;
        numbers[5] = -(~0x6891 & 0x6a9b) & (~0 & 0x2fbd);}
}
