package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Turning on run")
public class RunToggleTask extends Task
{
    @Override
    public boolean run()
    {
        // Only enable run with at least 5 energy
        if (!isAtLeast(Movement.getRunEnergy(), 5))
        {
            return false;
        }

        if (!isZero(Movement.isRunEnabled() ? 1 : 0))
        {
            return false;
        }

        Movement.toggleRun();
        return true;
    }

    private static boolean isAtLeast(int value, int minimum) { return value >= minimum; }

    private static boolean isZero(int value) { return value == 0; }
}
