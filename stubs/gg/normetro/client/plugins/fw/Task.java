// Stand-in for the game client (see README): one step of a plug-in's task loop.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private TaskManager manager;

	/** True when the task acted this tick. */
	public abstract boolean run();

	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}

	void setManager(TaskManager manager)
	{
		this.manager = manager;
	}
}
