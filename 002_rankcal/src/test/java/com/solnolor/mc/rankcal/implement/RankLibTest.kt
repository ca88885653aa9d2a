/*
 * Exercises the rank manager with minimal player and rank types and a calculator that picks one of
 * two ranks by comparing a score with data.mean. It covers result ordering, late joins, single
 * updates, saving and an unknown calculator id.
 */
package com.solnolor.mc.rankcal.implement

import com.solnolor.mc.rankcal.PlayerData
import com.solnolor.mc.rankcal.RankData
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Test

class Score(var points: Double, val id: UUID = UUID.randomUUID()) : PlayerData {
    override fun getPlayerUniqueId() = id

    override fun getScore() = points

    /**
     * Reversed, so higher scores sort first; that is why doCalculate returns b before a.
     */
    override fun compareTo(other: PlayerData) = other.score.compareTo(points)
}

class Rank(private val id: String) : RankData {
    override fun getId() = id

    override fun getRankDisplay() = id

    /**
     * Compares by id, so the TreeSet holds high before low and high gets index 0.
     */
    override fun compareTo(other: RankData) = id.compareTo(other.id)
}

class RankLibTest {
    @Test
    fun ranks() {
        // Gives index 0 (high) for a score at or above data.mean, otherwise 1 (low).
        val lib = RankLib().apply { registerCalculator("mean") { player, ranks, data -> ranks[if (player.score >= data.mean) 0 else 1] } }
        val (a, b, c) = listOf(1.0, 3.0, 2.0).map(::Score)
        val saved = mutableListOf<PlayerData>()
        val manager = lib.factory.registerRanks(TreeSet(listOf(Rank("low"), Rank("high")))).addPlayers(listOf(a, b))
            .registerSaveMechanic { saved += it; CompletableFuture.completedFuture(null) }.build()
        assertEquals(listOf(b.id, a.id), manager.doCalculate("mean").get().keys.toList())
        // c joins after the calculation and has no rank until updated, hence the null below.
        manager.join(c)
        a.points = 5.0
        // Recomputes only a, with the remembered calculator.
        manager.update(a.id)
        manager.savePlayerData().get()
        // The ranks of a, b and c, followed by the saved players in join order.
        assertEquals(listOf("high", "high", null, a, b, c), listOf(a, b, c).map { manager.getRankData(it.id)?.id } + saved)
        // The cause is checked because get() wraps the failure.
        assertEquals(IllegalArgumentException::class.java, runCatching { manager.doCalculate("none").get() }.exceptionOrNull()?.cause?.javaClass)
    }
}
