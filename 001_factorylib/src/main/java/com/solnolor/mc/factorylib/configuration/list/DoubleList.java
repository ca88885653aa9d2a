/*
 * Marker subtype of List of Double that adds no methods.
 */
package com.solnolor.mc.factorylib.configuration.list;

import java.util.List;

public interface DoubleList extends List<Double> {
}
