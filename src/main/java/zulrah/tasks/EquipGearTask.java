package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

// equip gear items that are still in the inventory
@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipGearTask extends BaseZulrahTask
{
	private final GearSetupHelper gearHandler;
	
	@Inject
	public EquipGearTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, GearSetupHelper gearHandler)
	{
		super(config, plugin, client, BoatState.COLLECTING_ZULRAH);
		this.gearHandler = gearHandler;
	}
	
	@Override
	public boolean executeStep()
	{
		// the ring of recoil is not counted as gear to equip
		boolean hasGearToEquip = Inventory.contains(item ->
			IntStream.of(gearHandler.getActiveGearIds()).anyMatch(id ->
				id == item.getId() && id != EquipRecoilRingTask.RING_OF_RECOIL));
		
		if (!hasGearToEquip)
		{
			return false;
		}
		
		gearHandler.equipFromInventory(gearHandler.getActiveGearIds());
		return true;
	}
	
}
