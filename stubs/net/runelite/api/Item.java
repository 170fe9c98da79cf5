// Stand-in for the game client (see README): an item, in the inventory, the equipment or the bank.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.Interactable;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Item extends Interactable
{
	private final int id;
	private int quantity = 1;

	public Item(int id, String name, String... actions)
	{
		super(name, actions);
		this.id = id;
	}

	public void useOn(Item target)
	{
		if (target != null)
		{
			// Only logs; no item is used.
			Static.getClient().log(getName() + ": Use -> " + target.getName());
		}
	}
}
