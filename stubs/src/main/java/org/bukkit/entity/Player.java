// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final Collection<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Collection<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Only permissions given at join count; Bukkit also applies op status and plugin.yml defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    //No player quits here.
    public boolean isValid() { return true; }
    public boolean isOnline() { return true; }
}
