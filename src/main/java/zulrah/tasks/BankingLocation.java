package zulrah.tasks;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

/**
 * Where the plug-in banks: the map regions it covers, the worn ring of dueling's teleport there, and
 * the walk to its bank.
 */
public enum BankingLocation
{
    /**
     * Region ids list every map region counted as this bank, and Ferox Enclave spans two. The
     * second argument is the ring's menu option, so it must match that text exactly.
     */
    FEROX_ENCLAVE(BankLocation.FEROX_ENCLAVE_BANK, "Ferox Enclave", 12344, 12600),
    CASTLE_WARS(BankLocation.CASTLE_WARS_BANK, "Castle Wars", 9776);

    private final BankLocation bank;
    private final String ringAction;
    private final List<Integer> regionIds;

    BankingLocation(BankLocation bank, String ringAction, Integer... regionIds)
    {
        this.bank = bank;
        this.ringAction = ringAction;
        this.regionIds = List.of(regionIds);
    }

    public Collection<Integer> getRegionIds()
    {
        return regionIds;
    }

    /** Teleports with the worn ring of dueling; false without one. */
    public BooleanSupplier getTravelAction()
    {
        return () ->
        {
            // The ring is looked up by every charge id in GearSlot, but only among worn items. A
            // ring in the inventory gives false.
            Item ring = Equipment.getFirst(GearSlot.RING_OF_DUELING.getItemIds());
            if (ring == null)
            {
                return false;
            }
            ring.interact(ringAction);
            return true;
        };
    }

    public BooleanSupplier getWalker()
    {
        return () ->
        {
            // This walks only when Movement says a step is due, yet it returns true even on ticks
            // when no step was taken.
            if (Movement.shouldWalk())
            {
                Movement.walkTo(bank.getArea());
            }
            return true;
        };
    }
}
