// Stand-in for the game client (see README): what a game menu offers on a thing, and choosing from it.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public abstract class Interactable
{
	private final String name;
	private final List<String> actions;

	protected Interactable(String name, String... actions)
	{
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public String[] getActions()
	{
		return actions.toArray(new String[0]);
	}

	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(action -> action != null && actions.contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().filter(Objects::nonNull).anyMatch(filter);
	}

	/** Chooses the first of the wanted actions that the menu offers; nothing happens when none is. */
	public void interact(String... wanted)
	{
		Arrays.stream(wanted).filter(action -> action != null && actions.contains(action)).findFirst().ifPresent(this::choose);
	}

	public void interact(int index)
	{
		if (index >= 0 && index < actions.size() && actions.get(index) != null)
		{
			choose(actions.get(index));
		}
	}

	public void interact(Predicate<String> filter)
	{
		actions.stream().filter(Objects::nonNull).filter(filter).findFirst().ifPresent(this::choose);
	}

	private void choose(String action)
	{
		// Only logs the choice; no menu action is sent.
		Static.getClient().log(name + ": " + action);
	}
}
