/*
 * Single-method builder contract whose build call returns the constructed value of type T.
 */
package com.solnolor.mc.factorylib;

@FunctionalInterface
public interface Factory<T> {

    T build();

}
