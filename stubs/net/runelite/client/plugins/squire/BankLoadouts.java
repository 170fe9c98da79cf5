// Stand-in for the game client (see README): withdraws a loadout from the open bank.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public class BankLoadouts
{
	/** Withdraws what the loadout misses, up to that many times; true once nothing is missing. */
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		for (int attempt = 0; attempt < retries && loadout.needsToBank() && Bank.isOpen(); attempt++)
		{
			loadout.getMissing().forEach((id, quantity) -> Bank.withdraw(id, quantity, Bank.WithdrawMode.ITEM));
		}
		return !loadout.needsToBank();
	}
}
