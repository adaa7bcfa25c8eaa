// Stand-in for the Bukkit API's BukkitRunnable: a task handed to the stand-in server's scheduler.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        BukkitTask task = new BukkitTask(this, Bukkit.getServer().tick + delay);
        Bukkit.getServer().tasks.add(task);
        return task;
    }
}
