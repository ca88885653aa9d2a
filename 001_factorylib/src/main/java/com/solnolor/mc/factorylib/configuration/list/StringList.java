/*
 * Marker subtype of List of String that adds no methods.
 */
package com.solnolor.mc.factorylib.configuration.list;

import java.util.List;

public interface StringList extends List<String> {

}
