/*
 * Loads and enables the RealFlashBang plugin on the stub server, places seven players around an
 * explosion point and fires CrackShot explosion events. It checks which players receive effects or
 * particles. It then edits the copied config.yml, reloads it by command, and checks the reply and
 * player 0's effects.
 */
package com.solnolor.mc.realflashbang

import com.shampaggon.crackshot.events.WeaponExplodeEvent
import java.io.File
import org.bukkit.Bukkit
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.entity.Player
import org.junit.Assert.assertEquals
import org.junit.Test

class RealFlashBangTest {
    @Test
    fun flashes() {
        // Removes earlier data, so the plugin writes its default config.yml again.
        File("plugins").deleteRecursively()
        Bukkit.pluginManager.run { enablePlugin(loadPlugin(File("target/classes"))) }
        val world = World()
        // Stone and glass blocks at y 1, between the explosion and the players standing behind
        // them.
        world.getBlockAt(3, 1, 0).type = Material.STONE
        world.getBlockAt(0, 1, 3).type = Material.GLASS
        // x, z, yaw: facing the flash, away, behind stone, behind glass, in creative, too far, close by
        val players = listOf(-4, 0, -90, 0, -4, 180, 5, 0, 90, 0, 5, 180, -4, 0, -90, 8, 8, 135).chunked(3)
            .map { (x, z, yaw) -> Player(Location(world, x + .5, 0.0, z + .5, yaw.toFloat(), 0f)) } + Player(Location(world, 1.0, -.12, .5, 90f, 0f))
        players[4].gameMode = GameMode.CREATIVE
        // Every explosion is credited to player 0, at (0.5, 1.5, 0.5), with the given weapon
        // title.
        val explode = { weapon: String -> Bukkit.pluginManager.callEvent(WeaponExplodeEvent(players[0], Location(world, .5, 1.5, .5), weapon)) }
        explode("Grenade")
        explode("Flashbang")
        // Counts effects plus particles after both events; the stub player never clears them, so
        // they add up across events.
        assertEquals(listOf(3, 0, 0, 3, 0, 0, 3), players.map { it.activePotionEffects.size + it.particles.size })
        // Rewrites the key BLINDNESS: in the copied config before the reload command reads it
        // again.
        File("plugins/RealFlashBang/config.yml").apply { writeText(readText().replace("BLINDNESS:", "BLINDNESS:x:")) }
        Bukkit.dispatchCommand(players[0], "afb-reload")
        explode("Flashbang")
        // The stub keeps every message and effect, so the list holds all effects player 0 received
        // across the flashes.
        assertEquals("[§a Reloaded.] [BLINDNESS, CONFUSION, CONFUSION]", players[0].run { "$messages ${activePotionEffects.map { it.type }}" })
    }
}
