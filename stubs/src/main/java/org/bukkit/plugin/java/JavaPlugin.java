// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private ClassLoader loader;
    private final Map<Object, PluginCommand> commands = new HashMap<>();

    public void init(Server server, File dataFolder, ClassLoader loader, Collection<?> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        commandNames.forEach(name -> commands.put(name, new PluginCommand()));
    }

    public void onEnable() {}
    public void onDisable() {}
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return commands.get(name); }

    /**
     * Makes no folders, and a missing resource fails inside Files.copy; Bukkit creates the folders
     * and throws IllegalArgumentException.
     */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        try(InputStream in = loader.getResourceAsStream(path)) {
            if(replace || !out.exists()) Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
