/*
 * Creates chest-style menus backed by a Bukkit inventory and routes clicks in them to per-slot
 * callbacks. create builds the inventory and an anonymous Menu and stores both in the static guis
 * map. The listener registered in the constructor finds the menu by the viewer's top inventory,
 * cancels the click and calls the callback stored for the slot. A menu stays in the map until
 * unregister, which the close handler calls only when removeOnClose is set.
 */
package vk.com.korne3v.AsyncMenu.api;

import java.util.HashMap;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import vk.com.korne3v.AsyncMenu.AsyncMenu;
import vk.com.korne3v.AsyncMenu.menu.Menu;
import vk.com.korne3v.AsyncMenu.menu.interfaces.InventoryClick;
import vk.com.korne3v.AsyncMenu.utils.ItemUtil;

public class MenuAPI {

    /**
     * Shared across all MenuAPI instances. An entry here is what makes clicks on an inventory
     * cancelled and dispatched.
     */
    private static HashMap<Inventory, Menu> guis = new HashMap<>();

    private AsyncMenu plugin;

    public MenuAPI(AsyncMenu plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onClick(InventoryClickEvent event) {
                Menu menu = guis.get(event.getWhoClicked().getOpenInventory().getTopInventory());
                if (menu == null) return;
                // Cancels every click while a menu is on top, including clicks in the player's own
                // lower inventory, so items can't be moved in or out.
                event.setCancelled(true);
                if (event.getClickedInventory() != null && event.getClickedInventory().equals(menu.getInventory())) {
                    if (event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR) {
                        // The callback is looked up by the clicked slot index, the same key that
                        // setItem stored. Empty or air slots never reach this point.
                        InventoryClick inventoryClick = menu.getItems().get(event.getSlot());
                        if (inventoryClick != null) {
                            inventoryClick.onClick((Player)event.getWhoClicked(), event.getClick());
                        }
                    }
                }
            }

            @EventHandler
            public void onClose(InventoryCloseEvent event) {
                Menu menu = guis.get(event.getInventory());
                if (menu == null) return;

                // Without removeOnClose the menu stays registered and can be shown again, keeping
                // its items and callbacks.
                if (menu.isRemoveOnClose()) {
                    menu.unregister();
                }
            }
        }, plugin);
    }
    public AsyncMenu getPlugin() {
        return plugin;
    }

    public Menu create(String title, int rows) {
        Validate.notNull(title, "Title is null");
        Validate.notEmpty(title, "Title is empty");

        // Rows outside 1 to 6 print a stack trace and return null instead of throwing, so callers
        // must check the result.
        if (rows > 6 || rows < 1) {
            try {
                throw new Exception("Number of rows cannot be more than 6 or less than 1");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Each row is 9 slots, so rows = 3 gives a 27-slot inventory with slots 0 to 26.
        Inventory inventory = Bukkit.createInventory(null, rows * 9, title);
        Menu menu = new Menu() {
            private boolean removeOnClose = false;
            private boolean registered = true;
            private HashMap<Integer, InventoryClick> items = new HashMap<>();

            @Override
            public int getRows() {
                return rows;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public Inventory getInventory() {
                return inventory;
            }

            @Override
            public boolean isRegistered() {
                return registered;
            }

            // Clears the callbacks and contents and drops the map entry. After this, clicks on the
            // inventory are no longer cancelled.
            @Override
            public void unregister() {
                this.registered = false;
                this.getItems().clear();
                this.getInventory().clear();
                guis.remove(this.getInventory());

            }

            @Override
            public boolean isRemoveOnClose() {
                return removeOnClose;
            }

            @Override
            public Menu setRemoveOnClose(boolean removeOnClose) {
                this.removeOnClose = removeOnClose;
                return this;
            }

            @Override
            public HashMap<Integer, InventoryClick> getItems() {
                return items;
            }

            @Override
            public Menu addItem(ItemUtil itemUtil, InventoryClick inventoryClick) {
                return addItem (itemUtil.build(), inventoryClick);
            }

            @Override
            public Menu addItem(ItemStack itemStack, InventoryClick inventoryClick) {
                // firstEmpty returns -1 when every slot is filled, in which case the item and its
                // callback are silently skipped.
                int slot = inventory.firstEmpty();
                if (slot >= 0) {
                    setItem(slot, itemStack, inventoryClick);
                }
                return this;
            }

            @Override
            public Menu setItem(int slot, ItemUtil itemUtil, InventoryClick inventoryClick) {
                return setItem(slot, itemUtil.build(), inventoryClick);
            }

            @Override
            public Menu setItem(int slot, ItemStack itemStack, InventoryClick inventoryClick) {
                // Replaces any item and callback already in the slot. A null callback leaves the
                // slot unclickable.
                inventory.setItem(slot, itemStack);
                items.put(slot, inventoryClick);
                return this;
            }
        };

        guis.put(inventory, menu);

        return menu;
    }
}
