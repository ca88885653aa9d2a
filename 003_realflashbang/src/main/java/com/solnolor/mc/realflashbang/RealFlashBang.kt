/*
 * Turns CrackShot weapon explosions into flashbangs: when a listed weapon explodes, nearby players
 * who face the blast with no solid block in between get the configured potion effects and
 * particles. onFlash reads every setting from the plugin config on each explosion, so the reload
 * command applies to the next blast.
 */
package com.solnolor.mc.realflashbang

import com.shampaggon.crackshot.events.WeaponExplodeEvent
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import org.bukkit.util.BlockIterator
import org.bukkit.util.Vector

class RealFlashBang : JavaPlugin(), Listener {

    override fun onEnable() {
        // Writes the bundled default config only when no file exists, then reloadConfig loads the
        // file from disk.
        saveDefaultConfig()
        reloadConfig()
        logger.info("Real FlashBang Mechanism enabled.")
        server.pluginManager.registerEvents(this, this)

        // getCommand returns null when plugin.yml does not declare the command, and then no
        // executor is set.
        getCommand("afb-reload")?.setExecutor(this)
    }

    /**
     * Ignores the arguments and returns true, so Bukkit never prints the usage text.
     */
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        reloadConfig()
        sender.sendMessage("${ChatColor.GREEN} Reloaded.")
        return true
    }


    @EventHandler
    fun onFlash(e: WeaponExplodeEvent) {
        if (!config.getStringList("flashbangs").contains(e.weaponTitle)) return
        val flash = e.location
        val flashRadius = config.getDouble("flash-radius")
        // getNearbyEntities searches a cube, and the distance filter trims it to a sphere, so a
        // player near a cube corner is left out.
        val nearPlayers = flash.world?.getNearbyEntities(flash, flashRadius, flashRadius, flashRadius)?.filter { it.location.distance(flash) <= flashRadius }?.mapNotNull { it as? Player }
                ?: emptyList()
        // A player faces the blast when their look direction dotted with the blast-to-eye vector
        // is negative: with the blast 5 blocks east and the player looking east, the vector points
        // west and the product is -5.
        players@ for (player in nearPlayers) {
            val eye = player.eyeLocation
            val path = Vector(eye.x - flash.x, eye.y - flash.y, eye.z - flash.z)
            //look that way?
            val directionDiff = eye.direction.dot(path)
            // any solid block between the bomb and the eyes shields this player
            val iterator = BlockIterator(player.world, flash.toVector(), path, 0.0, flash.distance(eye).toInt().coerceAtLeast(1))
            // Checks blocks from the blast toward the eyes, up to the distance rounded down and at
            // least one block. Any block that is not air or blacklisted skips this player.
            while (iterator.hasNext()) {
                val block = iterator.next()
                val type = block.type
                if (type == Material.AIR || config.getStringList("flash-bypass-blacklist").contains(type.toString())) continue
                continue@players
            }
            //facing the bomb and no wall blocked? then flashes
            if (directionDiff < 0 && !config.getStringList("gamemode-bypass").contains(player.gameMode.toString())) {
                //effects, from format
                val effects = config.getStringList("effects")
                for (effect in effects) {
                    val effectSettings = effect.split(":")
                    // The duration and amplifier must both parse as integers, and any fields after
                    // the third are ignored.
                    if (effectSettings.size < 3 || effectSettings.subList(1, 3).any { it.toIntOrNull() == null }) {
                        logger.warning("FORMAT INCORRECT($effectSettings): PLEASE CHECK YOUR CONFIG")
                        continue
                    }
                    // Entries are NAME:duration:amplifier, e.g. "BLINDNESS:60:1". Unknown names
                    // are skipped.
                    PotionEffectType.getByName(effectSettings[0])?.let { player.addPotionEffect(PotionEffect(it, effectSettings[1].toInt(), effectSettings[2].toInt())) }
                }
                //particles, from format
                val particles = config.getStringList("particles")
                for (particle in particles) {
                    val particleSettings = particle.split(":")
                    if (particleSettings.size < 2 || particleSettings[1].toIntOrNull() == null) {
                        logger.warning("FORMAT INCORRECT($particleSettings): PLEASE CHECK YOUR CONFIG")
                        continue
                    }
                    // Entries are PARTICLE:count; an unknown particle name is skipped.
                    Particle.values().find { it.name == particleSettings[0] }?.let { player.spawnParticle(it, player.location, particleSettings[1].toInt()) }
                }
            }
        }

    }
}
