// Stand-in for the Paper server API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {
    private static Server server;

    public static Server getServer() { return server; }

    /**
     * Bukkit throws once a server is set; this stub replaces it.
     */
    public static void setServer(Server server) { Bukkit.server = server; }

    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static boolean addRecipe(ShapedRecipe recipe) { return server.addRecipe(recipe); }

    public static boolean removeRecipe(NamespacedKey key) { return server.removeRecipe(key); }
}
