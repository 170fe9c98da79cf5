package gg.normetro.zulrah;

import java.util.Map;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import zulrah.tasks.BankTeleportItem;
import zulrah.tasks.BankingLocation;
import zulrah.tasks.CureOption;
import zulrah.tasks.OffensivePrayer;
import zulrah.tasks.TransportType;

/**
 * Key names are the stored setting keys, and the tests set settings by these names, so renaming a
 * key drops its saved value and breaks those tests.
 */
@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config
{
    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank for supplies between kills")
    default boolean bank()
    {
        return true;
    }

    @ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where to bank")
    default BankingLocation bankLocation()
    {
        return BankingLocation.FEROX_ENCLAVE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "What to carry on each trip")
    default ConfigStorageBox<BankLoadout> bankLoadout()
    {
        // The default loadout is selected under "Default" but holds no items.
        return new ConfigStorageBox<BankLoadout>().select("Default", new BankLoadout(Map.of()));
    }

    @ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport", description = "The item to leave with after a kill")
    default BankTeleportItem bankTeleportItem()
    {
        return BankTeleportItem.TELEPORT_TO_HOUSE;
    }

    @ConfigItem(keyName = "cure", name = "Venom cure", description = "How to cure venom")
    default CureOption cure()
    {
        return CureOption.ANTI_VENOM;
    }

    /**
     * This is an inclusive bound: the fight tests panic-teleport with no food at exactly 50
     * hitpoints.
     */
    @ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat at or below this many hitpoints")
    default int eatAtHP()
    {
        return 50;
    }

    @ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop worlds now and then before boarding the boat")
    default boolean hop()
    {
        return false;
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "The gear for magic phases")
    default ConfigStorageBox<EquipmentSetup> mageGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "The gear for ranged phases")
    default ConfigStorageBox<EquipmentSetup> rangedGear()
    {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "Offensive prayer with a magic weapon")
    default OffensivePrayer magePrayer()
    {
        return OffensivePrayer.AUGURY;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "Offensive prayer with a ranged weapon")
    default OffensivePrayer rangePrayer()
    {
        return OffensivePrayer.RIGOUR;
    }

    /**
     * Despite the key, this is the food count. The after-kill tests use 2 to make the food run
     * short and -1 so that it never does.
     */
    @ConfigItem(keyName = "multiple", name = "Food count", description = "The food to carry into a kill")
    default int multiple()
    {
        return 10;
    }

    @ConfigItem(keyName = "transport", name = "Transport", description = "How to get to Zul-Andra")
    default TransportType transport()
    {
        // The scroll is the default. WALK goes on foot instead.
        return TransportType.ZUL_ANDRA_TELEPORT;
    }
}
