// Stand-in of Bukkit's Player: it keeps what it is sent.
package org.bukkit.entity

import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Particle
import org.bukkit.command.CommandSender
import org.bukkit.inventory.Inventory
import org.bukkit.potion.PotionEffect

class Player(val location: Location) : CommandSender {
    val messages = mutableListOf<String>()
    val particles = mutableListOf<Particle>()
    val activePotionEffects = mutableListOf<PotionEffect>()
    var gameMode = GameMode.SURVIVAL
    var openInventory: Inventory? = null
    val world get() = location.world

    init { world.players += this }

    val eyeLocation get() = location.run { Location(world, x, y + 1.62, z, yaw, pitch) }

    /**
     * Keeps duplicates of a type; Bukkit holds one effect per type.
     */
    fun addPotionEffect(effect: PotionEffect) = activePotionEffects.add(effect)

    fun spawnParticle(particle: Particle, location: Location, count: Int) = particles.add(particle)

    override fun sendMessage(message: String) { messages += message }

    fun openInventory(inventory: Inventory) { openInventory = inventory }
}
