/*
 * Entry point of the plugin. On enable it stores itself in a static field, writes the default
 * config file, binds each command name to an executor and registers both listeners. The static
 * field must be set before any executor or listener is built, because their field initializers
 * read it through getPlugin.
 */
package iam.fryo.zawarudo;

import iam.fryo.zawarudo.Commands.GenCommands;
import iam.fryo.zawarudo.Commands.ZaWarudoCommands;
import iam.fryo.zawarudo.Listener.InventoryListeners;
import iam.fryo.zawarudo.Listener.ZaWarudoListeners;

import org.bukkit.plugin.java.JavaPlugin;

public final class Zawarudo extends JavaPlugin
{
    /**
     * ANSI escape codes color the startup and shutdown console lines, and the reset code follows
     * each line.
     */
    public static final String ANSI_YELLOW = "\u001b[33m";
    public static final String ANSI_RESET = "\u001B[0m";
    private static Zawarudo plugin;

    @Override
    public void onEnable() {
        // Plugin startup logic
        plugin = this;
        getConfig().options().copyDefaults();
        // The bundled config.yml is written to the data folder only if that file does not exist
        // yet.
        saveDefaultConfig();

        System.out.println(ANSI_YELLOW + "Oh Ho, You're approaching me?" + ANSI_RESET);
        // Each name must be declared in the plugin descriptor, because getCommand returns null for
        // an undeclared name.
        getCommand("tools").setExecutor(new ZaWarudoCommands());
        getCommand("setdio").setExecutor(new ZaWarudoCommands());
        getCommand("setjotaro").setExecutor(new ZaWarudoCommands());
        getCommand("resetname").setExecutor(new ZaWarudoCommands());

        getCommand("jjhelp").setExecutor(new GenCommands());
        getCommand("getjjconfig").setExecutor(new GenCommands());
        getCommand("setdiotime").setExecutor(new GenCommands());
        getCommand("setjotarotime").setExecutor(new GenCommands());
        getCommand("setmisctime").setExecutor(new GenCommands());
        getCommand("setcooldown").setExecutor(new GenCommands());

        // One listener instance holds all time-stop state, so registering it once gives the whole
        // server a single shared flag.
        getServer().getPluginManager().registerEvents(new ZaWarudoListeners(), this);
        getServer().getPluginManager().registerEvents(new InventoryListeners(), this);
    }
    /**
     * Returns null until onEnable has run.
     */
    public static Zawarudo getPlugin() {
        return plugin;
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic

        System.out.println(ANSI_YELLOW + "WRYYYYYYY" + ANSI_RESET);
    }
}
