// Stand-in for the Bukkit API's Pose.
package org.bukkit.entity;

public enum Pose {
    STANDING, SNEAKING
}
