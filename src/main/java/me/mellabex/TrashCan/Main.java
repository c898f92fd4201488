/*
 * Runs the trash can plugin's start and stop. On enable it registers the event listeners, builds
 * the config and trash can managers, and loads the files through the config manager. It then binds
 * the trashcan command. On disable it writes the registered cans back to storage.
 */
package me.mellabex.TrashCan;

import me.mellabex.TrashCan.commands.TrashCanCommand;
import me.mellabex.TrashCan.events.BlockBreak;
import me.mellabex.TrashCan.events.PlayerDropItem;
import me.mellabex.TrashCan.events.PlayerInteract;
import me.mellabex.TrashCan.managers.ConfigManager;
import me.mellabex.TrashCan.managers.TrashCanManager;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    ConfigManager cm;
    TrashCanManager tcm;

    /**
     * The managers must exist before createDefaults runs, because loading storage reads the trash
     * can list through getTrashCanManager, and a null tcm there would throw.
     */
    @Override
    public void onEnable() {

        //Initialise all Event Listeners.
        registerEvents();
        //Initialise all Managers.
        registerManagers();
        //Check if config files exist and save them if they don't.
        cm.createDefaults();
        //Register Commands.
        getCommand("trashcan").setExecutor(new TrashCanCommand(this));

    }

    @Override
    public void onDisable() {

        //Save all data to file storage.
        cm.saveStorage();

    }

    private void registerEvents() {

        PluginManager pm = getServer().getPluginManager();

        pm.registerEvents(new BlockBreak(this), this);
        pm.registerEvents(new PlayerDropItem(this), this);
        pm.registerEvents(new PlayerInteract(this), this);

    }

    private void registerManagers() {

        cm = new ConfigManager(this);
        tcm = new TrashCanManager(this);

    }

    /**
     * Listeners and the command keep only this Main and fetch the shared managers through these
     * getters each time they need them.
     */
    public ConfigManager getConfigManager() {
        return cm;
    }

    public TrashCanManager getTrashCanManager() {
        return tcm;
    }

}
