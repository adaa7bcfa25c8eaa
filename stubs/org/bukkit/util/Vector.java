// Stand-in for the Bukkit API's Vector: an entity's velocity.
package org.bukkit.util;

public record Vector(double x, double y, double z) {
}
