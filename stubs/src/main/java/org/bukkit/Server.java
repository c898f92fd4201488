// Stand-in for a Minecraft server and its console.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements PluginManager {

    public static Server current;
    public final World world;
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
        public boolean hasPermission(String permission) { return true; }
    };
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final List<Item> items = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long ticks;

    public Server(File folder) throws IOException {
        this.folder = folder;
        world = new World(new File(folder, "world.txt"));
        current = this;
    }

    //Loads and enables the plug-in whose plugin.yml the class loader holds.
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).newInstance();
        plugin.init(this, new File(folder, "plugins/" + yml.get("name")), loader, ((Map<?, ?>) yml.get("commands")).keySet());
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void stop() throws IOException {
        for(JavaPlugin plugin : plugins) plugin.onDisable();
        world.save();
    }

    public PluginManager getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Names must match in full, ignoring case; Bukkit's getPlayer also accepts the start of an
     * online player's name.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] {ticks + delay, period}); }
    public void cancel(Runnable task) { tasks.remove(task); }

    /**
     * Handlers run in registration order with no priorities or skipping of cancelled events, and a
     * handler's exception comes out as an InvocationTargetException; Bukkit orders handlers by
     * priority and logs their errors instead.
     */
    public void call(Object event) throws Exception {
        for(Listener listener : listeners)
            for(Method m : listener.getClass().getMethods())
                if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
    }

    private void dispatch(CommandSender sender, String[] words) {
        for(JavaPlugin plugin : plugins)
            if(plugin.getCommand(words[0]) != null) {
                plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        System.out.println("Unknown command: " + words[0]);
    }

    public void run(String line) throws Exception {
        String[] w = line.trim().split(" +");
        List<String> rest = Arrays.asList(w).subList(Math.min(2, w.length), w.length);
        Player player = w.length > 1 ? getPlayer(w[1]) : null;
        //The item in hand is the first slot that holds something.
        ItemStack[] contents = player == null ? new ItemStack[0] : player.getInventory().getContents();
        ItemStack hand = Arrays.stream(contents).filter(Objects::nonNull).findFirst().orElse(null);
        switch(w[0]) {
            case "join": players.put(w[1].toLowerCase(), new Player(w[1], rest)); break;
            case "as": dispatch(player, rest.toArray(new String[0])); break;
            case "place": call(new PlayerInteractEvent(Action.RIGHT_CLICK_BLOCK, hand, block(w, 2))); break;
            case "drop":
                if(hand == null) break;
                contents[Arrays.asList(contents).indexOf(hand)] = null;
                Item item = new Item(hand, block(w, 2).getLocation());
                items.add(item);
                call(new PlayerDropItemEvent(item));
                break;
            case "break":
                call(new BlockBreakEvent(block(w, 2)));
                // The block always turns to air and drops nothing; Bukkit drops the block's items
                // when a break goes ahead.
                block(w, 2).setType(Material.AIR);
                break;
            case "tick": tick(Integer.parseInt(w[1])); break;
            case "look": System.out.println(block(w, 1).getType()); break;
            case "inv": for(ItemStack s : contents) if(s != null) System.out.println(s); break;
            case "items": for(Item i : items) if(i.isValid()) System.out.println(i.getItemStack() + " at " + i.getLocation().getBlock()); break;
            default: dispatch(console, w);
        }
    }

    private Block block(String[] words, int i) {
        return world.getBlockAt(Integer.parseInt(words[i]), Integer.parseInt(words[i + 1]), Integer.parseInt(words[i + 2]));
    }

    //Each tick an item falls a block until it rests, then the tasks that are due run.
    private void tick(int count) {
        for(int i = 0; i < count; i++) {
            ticks++;
            // Items move down one whole block a tick and stop at once, not under Bukkit's falling
            // physics.
            for(Item item : items) if(item.isValid() && !item.isOnGround()) item.teleport(item.getLocation().getBlock().getRelative(BlockFace.DOWN).getLocation());
            for(Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet()))
                if(tasks.containsKey(task.getKey()) && task.getValue()[0] <= ticks) {
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
        }
    }

    //Runs the plug-ins in ./plugins and the console lines of standard input.
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        for(File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar")))
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.run(line);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
