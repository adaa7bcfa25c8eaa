// The stand-in server's console, not a Minecraft server's: it starts the server with the plug-in, takes
// one action a line from standard input (README.md lists them), and at the end of its input disables the
// plug-in and stops. It prints "cancelled" where the plug-in cancels an event.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Pose;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.util.Vector;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) {
                    run(line);
                }
            } catch (RuntimeException e) {
                System.out.println("Could not do '" + line + "': " + e);
            }
        }
        server.disable();
    }

    public static void run(String line) {
        Server server = Bukkit.getServer();
        World world = server.getWorld();
        String[] words = line.trim().split("\\s+");
        Player player = Bukkit.getPlayer(words[0]);
        if (words.length > 1 && words[1].startsWith("/")) {
            server.dispatchCommand(words[0].equals("console") ? server.console : player, line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "join" -> world.entities.add(new Player(words[1]));
            case "spawn" -> {
                LivingEntity mob = new LivingEntity();
                mob.setVelocity(new Vector(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                if (!call(new EntitySpawnEvent(mob))) {
                    world.entities.add(mob);
                }
            }
            case "wait" -> server.runTicks(20 * Long.parseLong(words[1]));
            case "status" -> {
                for (Entity entity : world.getEntities()) {
                    System.out.println(entity instanceof Player ? entity : "mob: " + entity);
                }
                System.out.println(world);
            }
            default -> {
                switch (words[1]) {
                    case "sneak" -> player.setPose(Pose.SNEAKING);
                    case "stand" -> player.setPose(Pose.STANDING);
                    case "use" -> call(new PlayerInteractEvent(player, player.getInventory().getItem(Integer.parseInt(words[2]))));
                    case "click" -> {
                        int slot = Integer.parseInt(words[2]);
                        // the view's slots past those of the open inventory are the player's own
                        Inventory view = player.getOpenInventory(), clicked = slot < view.getSize() ? view : player.getInventory();
                        int at = clicked == view ? slot : slot - view.getSize();
                        // an uncancelled click takes the item out of its slot
                        if (!call(new InventoryClickEvent(player, view, clicked, at))) {
                            clicked.setItem(at, null);
                        }
                    }
                    case "move" -> call(new PlayerMoveEvent(player));
                    case "swing" -> call(new PlayerAnimationEvent(player));
                    case "hit" -> call(new EntityDamageByEntityEvent(player));
                    default -> System.out.println("Unknown action: " + line);
                }
            }
        }
    }

    private static boolean call(Event event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            System.out.println("cancelled");
        }
        return event.isCancelled();
    }
}
