// Stand-in for the Spigot API; inventories compare by identity.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.meta.ItemMeta

class Inventory(size: Int, val title: String) {
    private val items = arrayOfNulls<ItemStack>(size)
    val size get() = items.size
    fun getItem(index: Int) = items[index]
    fun setItem(index: Int, item: ItemStack?) { items[index] = item }
    fun clear() = items.fill(null)
    fun firstEmpty() = items.indexOf(null)
}

class InventoryView(val player: Player, val topInventory: Inventory, val bottomInventory: Inventory)

class ItemStack(val type: Material, private val amount: Int) {
    /**
     * Here this is one shared meta that is never null; Bukkit's getItemMeta returns a copy, or
     * null for AIR.
     */
    var itemMeta = ItemMeta()
    override fun toString() = "$type x$amount ${itemMeta.displayName} ${itemMeta.lore}"
}
