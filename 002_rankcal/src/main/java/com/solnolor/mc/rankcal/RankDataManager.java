package com.solnolor.mc.rankcal;

import com.google.common.collect.ImmutableMap;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

/**
 * Runs rank calculation over the joined players and keeps the resulting rank per player UUID.
 */
public interface RankDataManager {

    /**
     * does the calculation
     * @param calculatorId the id of calculator you register in the RankLibAPI
     * @return the map of calculated players
     */
    CompletableFuture<ImmutableMap<UUID, RankData>> doCalculate(String calculatorId);

    /**
     * make a player join the ranking system
     * @param playerData player data of a player with score provided
     */
    void join(PlayerData playerData);

    /**
     * @param uuid the uuid of the player
     * @return the player data of the player
     */
    @Nullable
    PlayerData getPlayerData(UUID uuid);

    /**
     * update the player data
     * @param uuid the uuid of the player
     */
    void update(UUID uuid);

    /**
     * @param uuid the uuid of the player
     * @return the ranking data of particular player
     */
    @Nullable
    RankData getRankData(UUID uuid);

    /**
     * @return the ranking map of all players
     */
    ImmutableMap<UUID, RankData> getRankDataMap();

    /**
     * save players scores
     * @return a completable future that completes when saving is done
     */
    CompletableFuture<Void> savePlayerData();

}
