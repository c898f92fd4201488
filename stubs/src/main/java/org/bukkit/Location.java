// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class Location {

    private static final String[] KEYS = {"world", "x", "y", "z"};
    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        Object[] key = key();
        // The world entry is always the text "world" here, where Bukkit writes the world's name.
        key[0] = "world";
        for(int i = 0; i < KEYS.length; i++) map.put(KEYS[i], key[i]);
        return map;
    }

    //The server has one world.
    public static Location deserialize(Map<?, ?> map) {
        double[] n = Arrays.stream(KEYS).skip(1).mapToDouble(k -> ((Number) map.get(k)).doubleValue()).toArray();
        return new Location(Server.current.world, n[0], n[1], n[2]);
    }

    @Override
    public boolean equals(Object o) { return o instanceof Location && Arrays.equals(key(), ((Location) o).key()); }

    @Override
    public int hashCode() { return Arrays.hashCode(key()); }

    private Object[] key() { return new Object[] {world, x, y, z}; }
}
