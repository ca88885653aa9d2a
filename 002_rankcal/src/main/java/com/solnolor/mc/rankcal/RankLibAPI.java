/*
 * Entry point that supplies the rank data factory and registers calculators under string ids.
 */
package com.solnolor.mc.rankcal;

public interface RankLibAPI {

    RankDataFactory getFactory();

    void registerCalculator(String calculatorId, RankDataCalculator calculator);
}
