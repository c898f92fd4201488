// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        // Starting types follow y alone, not Bukkit world generation: stone below 64, air from 64
        // up.
        type = y < 64 ? Material.STONE : Material.AIR;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public Block getRelative(BlockFace face) { return world.getBlockAt(x, y + face.getModY(), z); }
    public Location getLocation() { return new Location(world, x, y, z); }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
