/*
 * Computes the mean, population variance and standard deviation of the scores once, in the
 * constructor, and the getters return the stored values.
 */
package com.solnolor.mc.rankcal.implement;

import com.solnolor.mc.rankcal.ArrayData;

import java.util.Arrays;

public final class ArrayCalculation implements ArrayData {

    private double[] scores;
    private double mean;
    private double sd;
    private double variance;

    ArrayCalculation(double... scores) {
        this.scores = scores;
        // An empty array has no average, so the constructor throws IllegalStateException.
        this.mean = Arrays.stream(scores).average().orElseThrow(() -> new IllegalStateException("Cannot find mean"));
        // Divides by n rather than n-1; for example, scores 2 and 4 give mean 3 and variance
        // (1+1)/2 = 1.
        this.variance = Arrays.stream(scores).map(i -> Math.pow(i - this.mean, 2)).sum() / scores.length;
        this.sd = Math.sqrt(this.variance);
    }

    @Override
    public double getMean() {
        return this.mean;
    }

    @Override
    public double getSd() {
        return this.sd;
    }

    @Override
    public double[] getScores() {
        return this.scores;
    }


    @Override
    public double getVariance() {
        return this.variance;
    }


    @Override
    public String toString() {
        return "Array: " + Arrays.toString(scores) + "\nMean: " + mean + "\nVariance: " + variance + "\nStandard Deviation: " + sd;
    }
}
