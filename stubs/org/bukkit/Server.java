// Stand-in for the Paper server API.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The server in a folder: it loads the plug-in that plugin.yml names, keeps the joined players,
 * the recipes and the scheduled tasks, and advances ticks and crafts a grid when asked. No game
 * runs behind it.
 */
public class Server {
    private final File folder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> players = new ArrayList<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    /** Each task with the tick it runs next and its period. */
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private long currentTick;

    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public Logger getLogger() { return logger; }

    public PluginManager getPluginManager() { return pluginManager; }

    public Collection<Player> getOnlinePlayers() { return players; }

    public boolean addRecipe(ShapedRecipe recipe) { return recipes.putIfAbsent(recipe.getKey(), recipe) == null; }

    public boolean removeRecipe(NamespacedKey key) { return recipes.remove(key) != null; }

    /** Creates the main class that plugin.yml names and enables it, with its data folder plugins/name. */
    public JavaPlugin load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(folder, "plugins/" + name));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Disables every plug-in. */
    public void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    public void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void schedule(BukkitRunnable task, long delay, long period) { tasks.put(task, new long[] {currentTick + delay, period}); }

    /** Advances the given number of ticks, running the tasks that fall due on each. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            tasks.keySet().removeIf(BukkitRunnable::isCancelled);
            for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] != currentTick || task.getKey().isCancelled()) continue;
                task.getValue()[0] += task.getValue()[1];
                task.getKey().run();
            }
        }
    }

    /** Crafts a 3x3 grid, given row by row (null for an empty slot), and returns the result or null. */
    public ItemStack craft(ItemStack... grid) {
        ShapedRecipe recipe = recipes.values().stream().filter(r -> r.matches(grid)).findFirst().orElse(null);
        CraftingInventory inventory = new CraftingInventory(grid, recipe == null ? null : recipe.getResult().clone());
        pluginManager.callEvent(new PrepareItemCraftEvent(inventory));
        return inventory.getResult();
    }
}
