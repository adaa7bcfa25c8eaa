// Stand-in for the Bukkit API's GameRule: the world's rules the plug-in sets, by their names.
package org.bukkit;

public enum GameRule {
    DO_DAYLIGHT_CYCLE("doDaylightCycle"), DO_WEATHER_CYCLE("doWeatherCycle");

    private final String name;

    GameRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
