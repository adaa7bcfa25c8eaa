/*
 * Builds the two items offered in the tools menu and puts them into an inventory the caller
 * supplies. Each item is a new stack whose metadata gets a bold colored name and a one-line lore,
 * and the stack then takes back the edited metadata.
 */
package iam.fryo.zawarudo.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {
    /**
     * The player argument is not used. addItem fills the first free slots in call order, so the
     * clock lands before the stick.
     */
    public void addItems(Player player, Inventory jojoTools) {
        jojoTools.addItem(zawarudo());
        jojoTools.addItem(kbStick());
    }

    private ItemStack zawarudo() {
        ItemStack zawarudo = new ItemStack(Material.CLOCK);
        ItemMeta zaWarudoMeta = zawarudo.getItemMeta();
        assert zaWarudoMeta != null;
        zaWarudoMeta.setDisplayName(ChatColor.YELLOW + "" + ChatColor.BOLD + "ZA WARUDO");
        // ZaWarudoListeners recognises the clock only by this exact lore line, so changing the
        // text makes the clock stop working.
        zaWarudoMeta.setLore(new ArrayList<>(List.of("Stops Time")));
        zawarudo.setItemMeta(zaWarudoMeta);
        return zawarudo;
    }

    private ItemStack kbStick() {
        ItemStack kbStick = new ItemStack(Material.STICK);
        ItemMeta kbMeta = kbStick.getItemMeta();
        assert kbMeta != null;
        kbMeta.setDisplayName(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD +"ORA");
        // The final true lets level 500 go past the normal knockback maximum, which gives the
        // stick its extreme knockback.
        kbMeta.addEnchant(Enchantment.KNOCKBACK, 500, true);
        kbMeta.setLore(new ArrayList<>(List.of("ORA ORA ORA ORA ORA")));
        kbStick.setItemMeta(kbMeta);
        return kbStick;
    }
}
