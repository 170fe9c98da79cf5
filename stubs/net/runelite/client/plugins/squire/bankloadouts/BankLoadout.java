// Stand-in for the game client (see README): the items, by id and quantity, that a trip carries in
// the inventory and the equipment together.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class BankLoadout
{
	private final Map<Integer, Integer> quantities;

	public BankLoadout(Map<Integer, Integer> quantities)
	{
		this.quantities = quantities;
	}

	public boolean needsToBank()
	{
		return !getMissing().isEmpty();
	}

	/** How many of each item are still missing. */
	public Map<Integer, Integer> getMissing()
	{
		Map<Integer, Integer> missing = new LinkedHashMap<>();
		quantities.forEach((id, wanted) ->
		{
			int carried = Stream.concat(Static.getClient().getInventory().stream(), Static.getClient().getEquipment().values().stream())
					.filter(item -> item.getId() == id).mapToInt(Item::getQuantity).sum();
			if (carried < wanted)
			{
				missing.put(id, wanted - carried);
			}
		});
		return missing;
	}
}
