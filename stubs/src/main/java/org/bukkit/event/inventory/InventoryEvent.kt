// Stand-in; a raw slot counts the top inventory first.
package org.bukkit.event.inventory

import org.bukkit.inventory.*

enum class ClickType { LEFT, RIGHT }

class InventoryClickEvent(private val view: InventoryView, rawSlot: Int, val click: ClickType) {
    private val top = rawSlot < view.topInventory.size
    val whoClicked get() = view.player
    /**
     * Never null here, while Bukkit gives null for clicks outside the window.
     */
    val clickedInventory = if (top) view.topInventory else view.bottomInventory
    val slot = if (top) rawSlot else rawSlot - view.topInventory.size
    val currentItem get() = clickedInventory.getItem(slot)
    var isCancelled = false
}

class InventoryCloseEvent(val inventory: Inventory)
