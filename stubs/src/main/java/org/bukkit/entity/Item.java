// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.inventory.ItemStack;

public class Item {

    private final ItemStack stack;
    private Location location;
    private boolean dead;

    public Item(ItemStack stack, Location location) {
        this.stack = stack;
        this.location = location;
    }

    public ItemStack getItemStack() { return stack; }
    public Location getLocation() { return location; }
    public void teleport(Location location) { this.location = location; }
    public boolean isValid() { return !dead; }
    public boolean isDead() { return dead; }
    public void remove() { dead = true; }

    /**
     * Ground contact is a block rule here, not Bukkit's entity physics.
     */
    public boolean isOnGround() {
        Block block = location.getBlock();
        Material below = block.getRelative(BlockFace.DOWN).getType();
        return block.getType() == Material.CAULDRON || below != Material.AIR && below != Material.CAULDRON;
    }
}
