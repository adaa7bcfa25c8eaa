/*
 * Handles the help command, the config display and four setter commands, with one executor class
 * that dispatches on the command's registered name. Each setter parses the first argument, makes a
 * negative value positive, writes it under a fixed config key and echoes back the stored value. A
 * missing or unparsable argument falls into the catch and prints a usage line. ZaWarudoListeners
 * reads the three time keys as seconds for the time-rule delay and reads "Cooldown" as seconds
 * between clock uses.
 */
package iam.fryo.zawarudo.Commands;

import iam.fryo.zawarudo.Zawarudo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GenCommands implements CommandExecutor {
    /**
     * The plugin is fetched when the executor is built, so it must be created after
     * Zawarudo.onEnable has set the static field, as Zawarudo does.
     */
    private final Zawarudo plugin = Zawarudo.getPlugin();
    /**
     * y prefixes command names with bold yellow, and w switches descriptions to white.
     */
    private final String y = ChatColor.YELLOW + "" + ChatColor.BOLD;
    private final String w = "" + ChatColor.WHITE;
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("jjhelp")) {
            help(sender);
        }
        if (command.getName().equalsIgnoreCase("getjjconfig")) {
            getConfig(sender);
        }
        if (command.getName().equalsIgnoreCase("setdiotime")) {
            setDioTime(sender, args);
        }
        if (command.getName().equalsIgnoreCase("setjotarotime")) {
            setJotaroTime(sender, args);
        }
        if (command.getName().equalsIgnoreCase("setmisctime")) {
            setMiscTime(sender, args);
        }
        if (command.getName().equalsIgnoreCase("setcooldown")) {
            setCooldownTime(sender, args);
        }
        return true;
    }

    private void setDioTime(CommandSender sender, String[] args) {
        try {
            // If no argument is given, args[0] throws an index exception. It is caught below just
            // like the NumberFormatException from input such as "abc".
            long dioTime =  Long.parseLong(args[0]);
            // For example, -5 is stored as 5. The listener multiplies this value by 20 to get
            // ticks.
            if(dioTime < 0) dioTime *= -1;
            // Only the loaded configuration changes. This class never calls saveConfig, so the
            // file on disk keeps its old value.
            plugin.getConfig().set("TimeRuleDio", dioTime);
            sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Dio's value is set to " + plugin.getConfig().get("TimeRuleDio"));
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n" + "/setdiotime <number>");
        }
    }

    private void setJotaroTime(CommandSender sender, String[] args) {
        try {
            long jotaroTime =  Long.parseLong(args[0]);
            // As with DIO's time, a negative value is flipped, so -3 becomes 3 seconds.
            if(jotaroTime < 0) jotaroTime *= -1;
            plugin.getConfig().set("TimeRuleJotaro", jotaroTime);
            sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Jotaro's value is set to " + plugin.getConfig().get("TimeRuleJotaro"));
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n" + "/setjotarotime <number>");
        }
    }

    private void setMiscTime(CommandSender sender, String[] args) {
        try {
            long miscTime =  Long.parseLong(args[0]);
            // This value applies to players whose list name has neither the DIO nor the Jotaro
            // tag.
            if(miscTime < 0) miscTime *= -1;
            plugin.getConfig().set("TimeRuleMisc", miscTime);
            sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Misc value is set to " + plugin.getConfig().get("TimeRuleMisc"));
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n" + "/setmisctime <number>");
        }
    }

    private void setCooldownTime(CommandSender sender, String[] args) {
        try {
            // The cooldown accepts fractions: 2.5 makes the listener wait 2500 ms between accepted
            // clock uses.
            double cooldownTime =  Double.parseDouble(args[0]);
            if(cooldownTime < 0) cooldownTime *= -1;
            plugin.getConfig().set("Cooldown", cooldownTime);
            sender.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Cool down value is set to " + plugin.getConfig().get("Cooldown"));
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "Please enter a valid positive number\n" + "/setcooldown <number>");
        }
    }
    /**
     * get() returns the raw object, so a key that is absent from the config prints as "null".
     */
    private void getConfig(CommandSender sender) {
        sender.sendMessage(y + "Dio's Time : " + plugin.getConfig().get("TimeRuleDio"));
        sender.sendMessage(y + "Jotaro's Time : " + plugin.getConfig().get("TimeRuleJotaro"));
        sender.sendMessage(y + "Misc Time : " + plugin.getConfig().get("TimeRuleMisc"));
        sender.sendMessage(y + "Cooldown Time : " + plugin.getConfig().get("Cooldown"));
    }

    /**
     * The embedded newlines add blank lines after each entry in chat.
     */
    private void help(CommandSender sender) {
        sender.sendMessage(y + "/jojo" + " | " + "/tools " + w + "to obtain the time stopping clock\n\n");
        sender.sendMessage(y + "/jotaro" + " | " + "/dio " + w + "to limit your time when time rule is enabled\n");
        sender.sendMessage(y + "/getjjconfig " + w + "to show all the values in the config\n");
        sender.sendMessage(y + "/setdiotime " + w + "to change the time DIO can have time stopped\n");
        sender.sendMessage(y + "/setjotarotime " + w + "to change the time Jotaro can have time stopped\n");
        sender.sendMessage(y + "/setmisctime " + w + "to change the time non JoJo players can have time stopped\n");
        sender.sendMessage(y + "/setcooldown " + w + "to change how long in between time stops\n");
        sender.sendMessage(y + "Left | Right Click " +w + "to stop time while holding the clock\n");
        sender.sendMessage(y + "Sneak -> Left | Right Click " +w + "to enable the time rule\n");
    }

}
