// Stand-in for the game client (see README): the base of a plug-in that runs a task loop. Its
// start and stop are the client's part of loading a plug-in.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.eventbus.EventBus;

public abstract class SquirePlugin implements Module
{
	@Getter
	private TaskManager manager;
	@Getter
	private Instant started;
	@Getter
	@Setter
	private boolean paused;
	@Getter
	@Setter
	private boolean paintDisabled;
	private final List<Task> tasks = new ArrayList<>();

	@Override
	public void configure(Binder binder)
	{
	}

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	/** Creates the tasks through the injector, starts the plug-in and puts the task loop on the bus. */
	public void startUp(Injector injector, EventBus eventBus)
	{
		started = Instant.now();
		for (Class<?> type : tasks())
		{
			tasks.add((Task) injector.getInstance(type));
		}
		manager = new TaskManager(tasks);
		onStart();
		eventBus.register(manager);
		tasks.stream().filter(task -> TaskManager.descriptionOf(task).register()).forEach(eventBus::register);
	}

	public void shutDown(EventBus eventBus)
	{
		onStop();
		eventBus.unregister(manager);
		tasks.forEach(eventBus::unregister);
		tasks.clear();
	}
}
