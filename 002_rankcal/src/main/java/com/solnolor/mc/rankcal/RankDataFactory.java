package com.solnolor.mc.rankcal;

import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Builder for a RankDataManager; each register or add call returns the factory so calls can be
 * chained.
 */
public interface RankDataFactory {
    /**
     * register ranks to the ranking system
     */
    RankDataFactory registerRanks(TreeSet<RankData> rankDataTreeSet);

    /**
     * add players to the ranking system
     */
    RankDataFactory addPlayers(List<PlayerData> playerDataList);

    /**
     * register a saving mechanic for RankDataManager to use when this process finishes.
     *
     * @param saveFunction the function to process a list of PlayerData, completing the returned future when saving is done
     */
    RankDataFactory registerSaveMechanic(Function<List<PlayerData>, CompletableFuture<Void>> saveFunction);

    /**
     * @return the rank data manager that use to manage the ranking process
     */
    RankDataManager build();
}
