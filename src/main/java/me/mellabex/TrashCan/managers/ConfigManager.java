package me.mellabex.TrashCan.managers;

import java.io.File;

import me.mellabex.TrashCan.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private Main main;
    private File config_file, lang_file, storage_file;
    private FileConfiguration config, lang, storage;
    //False until all three files load, so no save writes over a file that failed to load.
    private boolean loaded;

    public ConfigManager(Main main) {
        this.main = main;
    }

    /**
     * createFiles must run first because it assigns the fields used below. A second loadStorage is
     * harmless because it clears the list first.
     */
    public void createDefaults() {

        //Creates files and loads the configs.
        createFiles();

        if(!loaded)
            return;

        //Set files to copy defaults.
        config.options().copyDefaults(true);
        lang.options().copyDefaults(true);

        saveConfig();
        saveLang();
        reloadConfigs();
        loadStorage();

    }

    private void createFiles() {

        //Assigns the files.
        config_file = new File(main.getDataFolder(), "config.yml");
        lang_file = new File(main.getDataFolder(), "lang.yml");
        storage_file = new File(main.getDataFolder(), "storage.yml");

        //If the config files aren't there, it will save the default ones in your plugin jar to the filesystem.
        if (!config_file.exists()) {
            config_file.getParentFile().mkdirs();
            main.saveResource("config.yml", false);
        }

        if (!lang_file.exists()) {
            lang_file.getParentFile().mkdirs();
            main.saveResource("lang.yml", false);
        }

        if (!storage_file.exists()) {
            storage_file.getParentFile().mkdirs();
            main.saveResource("storage.yml", false);
        }

        //Creates an empty YAML Configuration and loads the config files into it.
        config = new YamlConfiguration();
        lang = new YamlConfiguration();
        storage = new YamlConfiguration();

        // A failed load is printed, and the files after it in this block stay empty.
        try {
            config.load(config_file);
            lang.load(lang_file);
            storage.load(storage_file);
            loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addDefault(FileConfiguration cfg, String path, Object value) {
        cfg.addDefault(path, value);
    }

    public void reloadConfigs() {

        // If one file fails to load, the remaining loads and loaders are skipped.
        try {

            config.load(config_file);
            lang.load(lang_file);
            storage.load(storage_file);
            loaded = true;

            loadConfig();
            loadLang();
            loadStorage();

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    //Write your config field loaders here.
    private void loadConfig() {

    }

    private void saveConfig() {

        try {
            config.save(config_file);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    //Write your language field loaders here.
    private void loadLang() {

    }

    private void saveLang() {

        try {
            lang.save(lang_file);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    private void loadStorage() {

        // Clearing first makes the file decide the contents, dropping in-memory entries it lacks.
        main.getTrashCanManager().getRegisteredTrashCans().clear();

        if(storage.isSet("trash-cans")) {

            storage.getList("trash-cans").forEach(location -> {

                // Each entry must deserialize as a Location. Entries whose block is no longer a
                // cauldron are skipped, so the next save drops them.
                if(((Location) location).getBlock().getType() == Material.CAULDRON)
                    main.getTrashCanManager().registerTrashCan((Location) location);

            });

        }

    }

    public void saveStorage() {

        if(!loaded)
            return;

        storage.set("trash-cans", main.getTrashCanManager().getRegisteredTrashCans());

        try {
            storage.save(storage_file);
        } catch(Exception e) {
            e.printStackTrace();
        }

    }

}
