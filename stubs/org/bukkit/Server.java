// Stand-in for the Minecraft server that runs the plug-in, not a game: it reads plugin.yml, creates and
// enables the plug-in, holds one world, the commands that plugin.yml declares and the registered listeners,
// and runs scheduled tasks as ticks pass, 20 a second. Nothing moves by itself.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<BukkitTask> tasks = new ArrayList<>();
    public long tick;
    final CommandSender console = message -> System.out.println("console <- " + message);
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public Server() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, entry) -> {
            Command command = new Command(name);
            commands.put(name, command);
            entry.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, command));
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File("target/plugins", (String) description.get("name")));
        plugin.onEnable();
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            // The executor's result is dropped here, while Bukkit sends the command's usage to the
            // sender when it returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void runTicks(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (BukkitTask task : List.copyOf(tasks)) {
                if (task.due() <= tick && tasks.remove(task)) {
                    task.runnable().run();
                }
            }
        }
    }

    public void disable() {
        plugin.onDisable();
    }
}
