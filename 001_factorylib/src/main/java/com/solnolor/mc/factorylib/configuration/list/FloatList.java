/*
 * Marker subtype of List of Float that adds no methods.
 */
package com.solnolor.mc.factorylib.configuration.list;

import java.util.List;

public interface FloatList extends List<Float> {
}
