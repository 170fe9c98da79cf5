package zulrah.tasks;

import java.util.Collection;
import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

/**
 * Helper class for managing player location operations.
 * Provides methods to resolve instanced points and check region positions.
 */
@Singleton
public class PlayerLocationHelper {

    @Inject
    private Client client;

    /**
     * Finds the nearest world point to the specified region point
     * @param regionPoint The region point to find the nearest world point to
     * @return The nearest world point, or null if none found
     */
    public WorldPoint getNearestWorldPoint(RegionPoint regionPoint) {
        Client client = Static.getClient();
        WorldPoint world = regionPoint.toWorld();

        Collection<WorldPoint> list = WorldPoint.toLocalInstance(client, world);

        return list.stream()
                .filter(worldPoint -> worldPoint.getPlane() == client.getPlane())
                .min(Comparator.comparingInt(x -> x.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    /**
     * Gets the current region ID of the local player
     * @return The current region ID
     */
    public int getCurrentRegionId() {
        WorldPoint worldPoint = client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = client.getLocalPlayer().getLocalLocation();
        boolean inInstance = client.isInInstancedRegion();

        if (inInstance) {
            worldPoint = WorldPoint.fromLocalInstance(client, localPoint);
        }

        return worldPoint.getRegionID();
    }

    /**
     * Checks if the specified region is among the currently loaded map regions
     * @param regionId The region ID to look for
     * @return true if the region is loaded, false otherwise
     */
    public boolean isInMapRegion(int regionId) {
        for (int mapRegion : client.getMapRegions()) {
            if (mapRegion == regionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if the local player is in the specified region
     * @param regionId The region ID to check
     * @return true if player is in the specified region, false otherwise
     */
    public boolean isInRegion(int regionId) {
        return this.getCurrentRegionId() == regionId;
    }
}
