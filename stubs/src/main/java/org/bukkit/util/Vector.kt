// Stand-in of Bukkit's Vector and BlockIterator.
package org.bukkit.util

import kotlin.math.floor
import kotlin.math.sqrt
import org.bukkit.Block
import org.bukkit.World

class Vector(val x: Double, val y: Double, val z: Double) {
    fun dot(other: Vector) = x * other.x + y * other.y + z * other.z
}

/**
 * Zero distance means 99 here, not unlimited as in Bukkit.
 */
class BlockIterator(world: World, start: Vector, direction: Vector, yOffset: Double, maxDistance: Int) : Iterator<Block> by (
    (0..(maxDistance.takeIf { it > 0 } ?: 99) * 100).map { it / 100.0 / sqrt(direction.dot(direction)) }
        .map { t -> listOf(start.x + direction.x * t, start.y + yOffset + direction.y * t, start.z + direction.z * t).map { floor(it).toInt() } }
        .distinct().map { world.getBlockAt(it[0], it[1], it[2]) }.iterator()
)
