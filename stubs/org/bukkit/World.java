// Stand-in for the Bukkit API's World: the stand-in server's one world, its entities and its game rules.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {
    final List<Entity> entities = new ArrayList<>();
    private final Map<String, Boolean> gameRules = new TreeMap<>(Map.of("doDaylightCycle", true, "doWeatherCycle", true));

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public List<Player> getPlayers() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    /**
     * Knows only the two rules in the map, unlike Bukkit, which accepts every game rule name.
     */
    public boolean isGameRule(String rule) {
        return gameRules.containsKey(rule);
    }

    public boolean setGameRule(GameRule rule, boolean value) {
        gameRules.put(rule.getName(), value);
        return true;
    }

    @Override
    public String toString() {
        return "game rules " + gameRules;
    }
}
