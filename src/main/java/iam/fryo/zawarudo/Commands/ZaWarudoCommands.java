/*
 * Handles the tools-menu command and the commands that rewrite player-list names. The list name
 * doubles as a role marker for ZaWarudoListeners: a DIO or Jotaro tag there selects which
 * time-rule duration applies. resetname restores every online player's own name, which also
 * removes any trailing-space marker.
 */
package iam.fryo.zawarudo.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class ZaWarudoCommands implements CommandExecutor{
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // A non-player sender, such as the console, gets no menu and no message.
        if (command.getName().equalsIgnoreCase("tools") && sender instanceof Player player) {
            openGUI(player);
        }
        if (command.getName().equalsIgnoreCase("setjotaro")) {
            setJotaro(sender, args);
        }
        if (command.getName().equalsIgnoreCase("setdio")) {
            setDio(sender, args);
        }
        if (command.getName().equalsIgnoreCase("resetname")) {
            setNames(sender, args);
        }
        return true;
    }

    /**
     * Both parameters are unused, and every online player is reset regardless of arguments.
     */
    private void setNames(CommandSender sender, String[] args) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.setPlayerListName(p.getName());
            }
    }

    private void setDio(CommandSender sender, String[] args) {
        try {
            // With no argument a player tags themself. A console with no argument, or any sender
            // with two or more arguments, changes nothing and gets no message.
            if (args.length == 0 && sender instanceof Player player) {
                player.setPlayerListName(ChatColor.YELLOW + "" + ChatColor.BOLD + "DIO");
            } else if (args.length == 1) {
                // getPlayer returns null when no online player matches. The resulting
                // NullPointerException is caught below and prints the usage line.
                Player target = Bukkit.getPlayer(args[0]);
                target.setPlayerListName(ChatColor.YELLOW + "" + ChatColor.BOLD + "DIO");
            }
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "Invalid Input : " + "/setdio <player>");
        }
    }

    private void setJotaro(CommandSender sender, String[] args) {
        try {
            if (args.length == 0 && sender instanceof Player player) {
                player.setPlayerListName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Jotaro");
            } else if (args.length == 1) {
                // As in setDio, an unknown name leads to a caught exception and the usage message.
                Player target = Bukkit.getPlayer(args[0]);
                target.setPlayerListName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD +  "Jotaro");
            }
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "Invalid Input : " + "/setjotaro <player>");
        }
    }

    private void openGUI(Player player) {
        GUI gui = new GUI();
        // InventoryListeners identifies the menu only by this exact title, so the two strings must
        // stay identical. The inventory has nine slots.
        Inventory jojoTools = Bukkit.createInventory(player, 9, ChatColor.YELLOW + "" + ChatColor.BOLD + "JOJO");
        gui.addItems(player, jojoTools);
        player.openInventory(jojoTools);
    }
}
