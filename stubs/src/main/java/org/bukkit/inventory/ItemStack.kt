// Stand-in of Bukkit's inventories and items.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment

class Inventory(val size: Int, val title: String) {
    private val items = arrayOfNulls<ItemStack>(size)

    fun getItem(slot: Int) = items[slot]

    fun setItem(slot: Int, item: ItemStack?) { items[slot] = item }

    fun addItem(vararg add: ItemStack) = add.forEach { item -> items.indexOf(null).takeIf { it >= 0 }?.let { items[it] = item } }
}

class ItemStack(var type: Material) {
    var durability: Short = 0
    /**
     * Same object on each read; Bukkit's getItemMeta returns a copy.
     */
    var itemMeta = ItemMeta()
}

class ItemMeta {
    var displayName: String? = null
    var lore: List<String>? = null
    val enchants = HashMap<Enchantment, Int>()

    fun addEnchant(enchantment: Enchantment, level: Int, ignoreLevelRestriction: Boolean) = enchants.put(enchantment, level) != level
}
