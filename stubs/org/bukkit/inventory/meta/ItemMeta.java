// Stand-in for the Bukkit API's ItemMeta: an item's name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
    private final Map<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private String displayName;
    private List<String> lore;

    public void setDisplayName(String name) {
        displayName = name;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /**
     * The flag is ignored here; Bukkit refuses levels over the maximum unless it is true.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public String toString() {
        return displayName + " " + lore + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
