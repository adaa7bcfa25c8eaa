// Stand-in for the Bukkit API's Material: the item types the plug-in hands out.
package org.bukkit;

public enum Material {
    CLOCK, STICK
}
