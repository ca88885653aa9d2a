/*
 * Reads a typed value at a configuration path, optionally with a string default.
 */
package com.solnolor.mc.factorylib.configuration;

public interface DataGetter<T> {

    T getData(String path, String defaultValue);

    T getData(String path);

}
