package com.solnolor.mc.rankcal;

/**
 * Summary statistics over one array of player scores, handed to calculators when they pick a rank.
 */
public interface ArrayData {

    /**
     * @return the mean of the array
     */
    double getMean();

    /**
     * @return the variance of the array
     */
    double getVariance();

    /**
     * @return get the standard Deviation of the array
     */
    double getSd();

    /**
     * @return the array itself
     */
    double[] getScores();
}
