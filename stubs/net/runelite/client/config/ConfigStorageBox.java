// Stand-in for the game client (see README): named entries stored in one setting, one of them selected.
package net.runelite.client.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigStorageBox<T>
{
	private final Map<String, T> entries = new HashMap<>();
	private String selected = "";

	/** Stores the entry under its name and selects it. */
	public ConfigStorageBox<T> select(String name, T entry)
	{
		entries.put(name, entry);
		selected = name;
		return this;
	}

	/** The selected entry's name, empty while none is. */
	public String getSelected()
	{
		return selected;
	}

	/** The selected entry, or null. */
	public <U> U selected(Class<U> type)
	{
		return type.cast(entries.get(selected));
	}
}
