// Stand-in for the Bukkit API's PotionEffectType.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS
}
