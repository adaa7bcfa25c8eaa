// Stand-in for the Bukkit API's Bukkit: the running stand-in server, its players and new inventories.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.getWorld().getPlayers();
    }

    public static Player getPlayer(String name) {
        return getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }
}
