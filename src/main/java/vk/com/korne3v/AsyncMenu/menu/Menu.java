/*
 * Describes a menu: its title, row count, backing Inventory, click handlers by slot, registration
 * state and a remove-on-close flag; the setters return the Menu, so calls chain.
 */
package vk.com.korne3v.AsyncMenu.menu;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import vk.com.korne3v.AsyncMenu.menu.interfaces.InventoryClick;
import vk.com.korne3v.AsyncMenu.utils.ItemUtil;

public interface Menu {
    int getRows();
    String getTitle();
    Inventory getInventory();
    boolean isRegistered();
    void unregister();
    boolean isRemoveOnClose();
    Menu setRemoveOnClose(boolean removeOnClose);
    /**
     * Despite the name, the values are click handlers keyed by slot, not item stacks.
     */
    HashMap<Integer, InventoryClick> getItems();
    Menu addItem(ItemUtil itemUtil, InventoryClick inventoryClick);
    Menu addItem(ItemStack itemStack, InventoryClick inventoryClick);
    Menu setItem(int slot, ItemUtil itemUtil, InventoryClick inventoryClick);
    Menu setItem(int slot, ItemStack itemStack, InventoryClick inventoryClick);
}
