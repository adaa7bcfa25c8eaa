// Stand-in for the Bukkit API's InventoryClickEvent: a player clicks a slot of the inventory open in front of them, or of their own.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory view, clicked;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory view, Inventory clicked, int slot) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.clicked = clicked;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public ItemStack getCurrentItem() {
        return clicked.getItem(slot);
    }
}
