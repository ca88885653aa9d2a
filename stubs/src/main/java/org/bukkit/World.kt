// Stand-in of Bukkit's World, Block and Location.
package org.bukkit

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import org.bukkit.entity.Player
import org.bukkit.util.Vector

class World {
    internal val players = mutableListOf<Player>()
    private val blocks = HashMap<List<Int>, Block>()

    /**
     * Searches only players; Bukkit returns every entity in the box.
     */
    fun getNearbyEntities(location: Location, x: Double, y: Double, z: Double) = players.filter {
        abs(it.location.x - location.x) <= x && abs(it.location.y - location.y) <= y && abs(it.location.z - location.z) <= z
    }

    fun getBlockAt(x: Int, y: Int, z: Int) = blocks.getOrPut(listOf(x, y, z)) { Block(Material.AIR) }
}

class Block(var type: Material)

class Location(val world: World, val x: Double, val y: Double, val z: Double, val yaw: Float = 0f, val pitch: Float = 0f) {
    // As Minecraft does: yaw 0 faces +z and 90 faces -x, pitch 90 faces down.
    val direction: Vector
        get() {
            val yaw = Math.toRadians(yaw.toDouble())
            val pitch = Math.toRadians(pitch.toDouble())
            return Vector(-sin(yaw) * cos(pitch), -sin(pitch), cos(yaw) * cos(pitch))
        }

    fun toVector() = Vector(x, y, z)

    fun distance(other: Location) = Vector(x - other.x, y - other.y, z - other.z).let { sqrt(it.dot(it)) }
}
