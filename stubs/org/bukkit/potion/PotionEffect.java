// Stand-in for the Bukkit API's PotionEffect: a type, for so many ticks, at an amplifier.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}
