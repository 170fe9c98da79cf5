package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(
        name = "Enabling special",
        priority = 50
)
public class EnableSpecial extends ZulrahTask { private static int[] numbers;
static { initNumbers();}
    
    @Inject
    protected EnableSpecial(ZulrahTracker tracker, Client client, SquireZulrahConfig config) { super(tracker, client, config); }

    @Override
    public boolean execute() {
        if ((((Combat.isSpecEnabled()) ? 1 : 0)) != 0 ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if ((((weapon) == null)) ? numbers[4] != 0 : numbers[0] != 0) {
            return numbers[0] != 0;
        }

        if ((!((((weapon.getId()) == numbers[1])) ? numbers[0] != 0 : numbers[4] != 0)) ? numbers[0] != 0 : numbers[4] != 0) {
            return numbers[0] != 0;
        }

        if (!((((Combat.getMissingHealth()) >= numbers[2])) && (((Combat.getSpecEnergy()) >= numbers[3]) ^ (numbers[0] != 0)))) {
            return numbers[0] != 0;
        }

        Combat.toggleSpec();
        return numbers[4] != 0;
    }

    // integer constants used throughout the class
    private static void initNumbers() { numbers = new int[5];
        numbers[0] = (0x29 ^ 0x60) & ~(0x3a ^ 0x73);
        numbers[1] = ~0x181 & 0x33ff;
        numbers[2] = 65 ^ 44 ^ (32 ^ 71);
        numbers[3] = 81 ^ 99;
        numbers[4] = 1;}
}
