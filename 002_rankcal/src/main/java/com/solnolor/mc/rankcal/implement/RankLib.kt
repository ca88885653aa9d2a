/*
 * Keeps rank calculators by id and builds rank managers over them. A manager holds the ranks, the
 * players and an optional save function. doCalculate runs a named calculator for every player on
 * another thread, caches the ranks by player id and remembers the calculator, which update then
 * reuses for a single player. The calculator map is shared by reference, so calculators registered
 * after a manager is built are still found.
 */
package com.solnolor.mc.rankcal.implement

import com.google.common.collect.ImmutableMap
import com.solnolor.mc.rankcal.PlayerData
import com.solnolor.mc.rankcal.RankData
import com.solnolor.mc.rankcal.RankDataCalculator
import com.solnolor.mc.rankcal.RankDataFactory
import com.solnolor.mc.rankcal.RankDataManager
import com.solnolor.mc.rankcal.RankLibAPI
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Function

private typealias SaveFunction = Function<List<PlayerData>, CompletableFuture<Void>>

class RankLib : RankLibAPI {
    private val calculators = HashMap<String, RankDataCalculator>()

    // Each call gives a new builder with its own manager.
    override fun getFactory() = RankDataBuilder(calculators)

    // A second registration under the same id replaces the first.
    override fun registerCalculator(calculatorId: String, calculator: RankDataCalculator) { calculators[calculatorId] = calculator }
}

class RankDataBuilder(calculators: Map<String, RankDataCalculator>) : RankDataFactory {
    private val manager = RankCalculation(calculators)

    /**
     * The TreeSet's ordering fixes each rank's index in the list that calculators receive; a later
     * call replaces the ranks.
     */
    override fun registerRanks(rankDataTreeSet: TreeSet<RankData>) = apply { manager.ranks = rankDataTreeSet.toList() }

    /**
     * Appends, keeping duplicates.
     */
    override fun addPlayers(playerDataList: List<PlayerData>) = apply { manager.players += playerDataList }

    override fun registerSaveMechanic(saveFunction: SaveFunction) = apply { manager.saveFunction = saveFunction }

    /**
     * Returns the same manager on every call, so builder calls made after build still change it.
     */
    override fun build() = manager
}

class RankCalculation(private val calculators: Map<String, RankDataCalculator>) : RankDataManager {
    internal var ranks = listOf<RankData>()
    /**
     * Copy-on-write, so join can add players while an asynchronous calculation iterates the list.
     */
    internal val players = CopyOnWriteArrayList<PlayerData>()
    internal var saveFunction: SaveFunction? = null
    private val rankData = HashMap<UUID, RankData>()
    /**
     * Set by doCalculate and required by update.
     */
    private var calculator: RankDataCalculator? = null

    /**
     * Built from every player's current score, so changing one score shifts the input for
     * everyone.
     */
    private fun statistics() = ArrayCalculation(*players.map { it.score }.toDoubleArray())

    /**
     * Runs on the default async executor. An unknown id fails the future, and get() then throws an
     * ExecutionException whose cause is the IllegalArgumentException.
     */
    override fun doCalculate(calculatorId: String) = CompletableFuture.supplyAsync {
        val calculator = calculators[calculatorId] ?: throw IllegalArgumentException("Unknown calculator: $calculatorId")
        this.calculator = calculator
        val arrayData = statistics()
        // Players are visited in their compareTo order, which sets the returned map's order, and
        // for a repeated id the later player's result wins. Results are merged into the cache, so
        // players missing from this run keep their earlier ranks, while the returned map holds
        // only this run's results.
        ImmutableMap.copyOf(players.sorted().associate { it.playerUniqueId to calculator.doCalculate(it, ranks, arrayData) }.also(rankData::putAll))
    }

    /**
     * The newcomer has no rank until update or the next doCalculate.
     */
    override fun join(playerData: PlayerData) { players += playerData }

    override fun getPlayerData(uuid: UUID) = players.find { it.playerUniqueId == uuid }

    /**
     * Recalculates one player with the last doCalculate calculator and statistics over the current
     * scores. Throws for an unknown id, or before any doCalculate has set a calculator.
     */
    override fun update(uuid: UUID) {
        val player = getPlayerData(uuid) ?: throw IllegalArgumentException("Unknown player: $uuid")
        rankData[uuid] = (calculator ?: throw IllegalStateException("Nothing calculated yet")).doCalculate(player, ranks, statistics())
    }

    override fun getRankData(uuid: UUID) = rankData[uuid]

    /**
     * A snapshot, so later calculations do not change the returned map.
     */
    override fun getRankDataMap() = ImmutableMap.copyOf(rankData)

    /**
     * Hands the save function a snapshot of the players in join order, and throws if none was
     * registered.
     */
    override fun savePlayerData() = (saveFunction ?: throw IllegalStateException("No save mechanic registered")).apply(players.toList())
}
