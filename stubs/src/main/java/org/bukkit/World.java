// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.block.Block;

public class World {

    private final File file;
    private final Map<String, Block> blocks = new LinkedHashMap<>();

    public World(File file) throws IOException {
        this.file = file;
        if(file.exists()) for(String line : Files.readAllLines(file.toPath())) {
            String[] w = line.split(" ");
            getBlockAt(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2])).setType(Material.valueOf(w[3]));
        }
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }

    /**
     * Writes only blocks looked up so far, not chunks as Bukkit's save does.
     */
    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        blocks.forEach((k, block) -> lines.add(k + " " + block.getType()));
        Files.write(file.toPath(), lines);
    }
}
