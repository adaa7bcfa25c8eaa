// Stand-in for the Bukkit API's Location: the stand-in world has no positions, so a location holds nothing.
package org.bukkit;

public class Location {
}
