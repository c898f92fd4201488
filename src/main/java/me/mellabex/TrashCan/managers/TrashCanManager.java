/*
 * Holds the in-memory list of trash can block locations, which the listeners query and
 * ConfigManager clears, refills and saves. The getter returns the live list itself. Registration
 * skips a location the list already contains, so each location is listed once. Lookup and removal
 * search the list one entry at a time.
 */
package me.mellabex.TrashCan.managers;

import java.util.ArrayList;
import java.util.List;

import me.mellabex.TrashCan.Main;

import org.bukkit.Location;

public class TrashCanManager {

    private Main main;
    private List<Location> registeredTrashCans;

    public TrashCanManager(Main main) {
        this.main = main;
        registeredTrashCans = new ArrayList<>();
    }

    public List<Location> getRegisteredTrashCans() {
        return registeredTrashCans;
    }

    public void registerTrashCan(Location loc) {
        if(!registeredTrashCans.contains(loc))
            registeredTrashCans.add(loc);
    }

    public void unregisterTrashCan(Location loc) {
        registeredTrashCans.remove(loc);
    }

    public boolean isTrashCan(Location loc) {
        return registeredTrashCans.contains(loc);
    }

}
