// Stand-in of Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory

import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.inventory.Inventory

class InventoryClickEvent(val whoClicked: Player, val inventory: Inventory, val slot: Int) : Event()
