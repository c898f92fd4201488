// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean value) { copyDefaults = value; }
    public void set(String path, Object value) { values.put(path, value); }
    public boolean isSet(String path) { return values.containsKey(path); }
    /**
     * A value that is not a list throws ClassCastException here; Bukkit returns null.
     */
    public List<?> getList(String path) { return (List<?>) values.get(path); }
    public void addDefault(String path, Object value) { defaults.put(path, value); }

    /**
     * Bad YAML throws SnakeYAML's unchecked exception; Bukkit throws
     * InvalidConfigurationException.
     */
    public void load(File file) throws IOException {
        Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        values.clear();
        if(map != null) map.forEach((key, value) -> values.put(key, convert(value)));
    }

    public void save(File file) throws IOException {
        if(copyDefaults) defaults.forEach(values::putIfAbsent);
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key, convert(value)));
        Files.write(file.toPath(), new Yaml().dump(map).getBytes("UTF-8"));
    }

    private static Object convert(Object value) {
        if(value instanceof List) return ((List<?>) value).stream().map(FileConfiguration::convert).collect(Collectors.toList());
        if(value instanceof Location) return ((Location) value).serialize();
        if(value instanceof Map && ((Map<?, ?>) value).containsKey("world")) return Location.deserialize((Map<?, ?>) value);
        return value;
    }
}
