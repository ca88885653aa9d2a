/*
 * Strategy that picks one player's rank from the candidate ranks and the score statistics.
 */
package com.solnolor.mc.rankcal;

import java.util.List;

@FunctionalInterface
public interface RankDataCalculator {

    RankData doCalculate(PlayerData playerData, List<RankData> rankDataList, ArrayData arrayData);
}
