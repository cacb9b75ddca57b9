/*
 * The constructor builds one ItemStack and writes name and lore through its ItemMeta, then stores
 * the meta back, since getItemMeta gives a copy; build returns that same stack on every call.
 */
package vk.com.korne3v.AsyncMenu.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

    private final ItemStack itemStack;

    public ItemUtil(Material material, int amount, String name, List<String> lore) {
        itemStack = new ItemStack(material, amount);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.setLore(lore);
        itemStack.setItemMeta(itemMeta);
    }

    public ItemStack build() {
        return itemStack;
    }
}
