// Stand-in for the Paper server API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    /** Runs this task on the server after delay ticks, then every period ticks. */
    public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getServer().schedule(this, delay, period); }

    public void cancel() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}
