/*
 * Makes the tools menu give items without letting anything be taken or moved. Clicking an item in
 * the menu adds a copy of it to the clicker's own inventory, and every click in that view is then
 * cancelled.
 */
package iam.fryo.zawarudo.Listener;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventoryListeners implements Listener {
    @EventHandler
    public void onInvClick(InventoryClickEvent clickEvent) {
        if (clickEvent.getView().getTitle().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "JOJO")) {
            // A click on an empty slot gives a null item. Clicks in the player's own inventory
            // section fail the reference comparison, so they are cancelled but copy nothing.
            if (clickEvent.getCurrentItem() != null && clickEvent.getClickedInventory() != clickEvent.getWhoClicked().getInventory())
                clickEvent.getWhoClicked().getInventory().addItem(clickEvent.getCurrentItem());
            clickEvent.setCancelled(true);
        }
    }
}
