/*
 * Callback run for a click on a menu slot, given the player and the click type.
 */
package vk.com.korne3v.AsyncMenu.menu.interfaces;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public interface InventoryClick {
    void onClick(Player player, ClickType clickType);
}
