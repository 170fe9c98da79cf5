// Stand-in for the game client (see README): the bank. It opens only where the player stands in a
// bank, and a withdrawal moves the items from the bank into the inventory.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean open()
	{
		Client client = Static.getClient();
		if (Arrays.stream(BankLocation.values()).noneMatch(bank -> bank.getArea().contains2D(client.getLocalPlayer().getWorldLocation())))
		{
			return false;
		}
		client.setBankOpen(true);
		client.log("open bank");
		return true;
	}

	public static void close()
	{
		Static.getClient().setBankOpen(false);
		Static.getClient().log("close bank");
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		Item stack = client.getBank().stream().filter(Inventory.idIn(id)).findFirst().orElse(null);
		if (!client.isBankOpen() || stack == null)
		{
			return;
		}
		int taken = Math.min(amount, stack.getQuantity());
		stack.setQuantity(stack.getQuantity() - taken);
		if (stack.getQuantity() == 0)
		{
			client.getBank().remove(stack);
		}
		Item withdrawn = new Item(id, stack.getName(), stack.getActions());
		withdrawn.setQuantity(taken);
		client.getInventory().add(withdrawn);
		client.log("withdraw " + taken + " x " + stack.getName());
	}
}
