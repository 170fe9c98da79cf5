package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(
    name = "Drinking potions",
    priority = 5
)
public class DrinkPotionTask extends ZulAndraTask {

    @Override
    public boolean execute() {
        return Combat.drinkBoostingPotion(50);
    }

    @Inject
    protected DrinkPotionTask(final Client client, final SquireZulrahConfig config) {
        super(client, config);
    }
}
