// Stand-in for the game client (see README): the task loop. Each game tick the tasks run from the
// highest priority down; one that acts becomes the current task and, when blocking, ends the
// tick's pass. A sleep ends the pass too and holds the loop for that many ticks. What a task
// throws is printed, and the loop goes on.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks;
	private String currentTask;
	private int heldTicks;

	public TaskManager(List<Task> tasks)
	{
		this.tasks = new ArrayList<>(tasks);
		this.tasks.sort(Comparator.comparingInt((Task task) -> descriptionOf(task).priority()).reversed());
		this.tasks.forEach(task -> task.setManager(this));
	}

	public static TaskDesc descriptionOf(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	void sleep(int ticks)
	{
		heldTicks = Math.max(heldTicks, ticks);
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (heldTicks > 0)
		{
			heldTicks--;
			return;
		}
		for (Task task : tasks)
		{
			try
			{
				if (task.run())
				{
					currentTask = descriptionOf(task).name();
					if (descriptionOf(task).blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
			if (heldTicks > 0)
			{
				return;
			}
		}
	}
}
