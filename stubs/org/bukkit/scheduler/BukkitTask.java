// Stand-in for the Bukkit API's BukkitTask: what the stand-in server runs at the tick it is due, unless cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;

public record BukkitTask(Runnable runnable, long due) {
    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }
}
