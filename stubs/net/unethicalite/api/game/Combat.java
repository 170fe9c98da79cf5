// Stand-in for the game client (see README): hitpoints, special attack, venom and boosts.
package net.unethicalite.api.game;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	private static final List<String> BOOSTING_POTIONS = List.of("Divine", "Magic potion", "Ranging potion", "Bastion potion", "Battlemage potion");

	public static int getCurrentHealth()
	{
		return Static.getClient().getCurrentHealth();
	}

	public static int getMissingHealth()
	{
		return Static.getClient().getMaxHealth() - Static.getClient().getCurrentHealth();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	/** 0 to 100. */
	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.setSpecEnabled(!client.isSpecEnabled());
		client.log("toggle special attack");
	}

	public static boolean isVenomed()
	{
		return Static.getClient().isVenomed();
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().isPoisoned();
	}

	/** Drinks a boosting potion once less than the given per cent of the last one's boost is left. */
	public static boolean drinkBoostingPotion(int percentLeft)
	{
		Item potion = Inventory.getFirst(item -> item.hasAction("Drink") && BOOSTING_POTIONS.stream().anyMatch(item.getName()::startsWith));
		if (Static.getClient().getBoostLeft() >= percentLeft || potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
