package com.solnolor.mc.rankcal;

/**
 * Comparable gives ranks the order a TreeSet keeps when they are registered.
 */
public interface RankData extends Comparable<RankData> {

    /**
     * @return Unique ID of the RanK
     */
    String getId();

    /**
     * @return formatted display of the rank
     */
    String getRankDisplay();

}
