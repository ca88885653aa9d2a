// Stand-in of Bukkit's Enchantment.
package org.bukkit.enchantments

enum class Enchantment { DURABILITY }
