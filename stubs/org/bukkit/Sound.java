// Stand-in for the Bukkit API's Sound: the built-in sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_CREEPER_PRIMED
}
