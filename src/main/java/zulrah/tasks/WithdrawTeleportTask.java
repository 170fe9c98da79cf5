package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

// withdraw the teleport item from the open bank, then close the bank
@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends BaseZulrahTask
{
	@Inject
	public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah plugin, Client client)
	{
		super(config, plugin, client, BoatState.BANKING);
	}
	
	@Override
	public boolean executeStep()
	{
		if (Bank.isOpen() && !Inventory.contains(12938))
		{
			Bank.withdraw(12938, 1, Bank.WithdrawMode.ITEM);
			return true;
		}
		if (Bank.isOpen())
		{
			Bank.close();
			return true;
		}
		return false;
	}
}
