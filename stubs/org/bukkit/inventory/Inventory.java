// Stand-in for the Bukkit API's Inventory, with the title of its view: numbered slots that hold items.
package org.bukkit.inventory;

import java.util.stream.IntStream;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * An item that finds no empty slot is lost here; Bukkit stacks items and returns the
     * leftovers.
     */
    public void addItem(ItemStack... added) {
        for (ItemStack item : added) {
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] == null) {
                    items[slot] = item;
                    break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return title + " " + IntStream.range(0, items.length).filter(slot -> items[slot] != null)
                .mapToObj(slot -> slot + ": " + items[slot]).toList();
    }
}
