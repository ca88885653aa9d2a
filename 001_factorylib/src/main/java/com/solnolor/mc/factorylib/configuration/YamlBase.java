/*
 * Abstract base that stores a YamlManager in a protected field for subclasses to use.
 */
package com.solnolor.mc.factorylib.configuration;

public abstract class YamlBase {

    protected YamlManager yamlManager;

    public YamlBase(YamlManager yamlManager) {
        this.yamlManager = yamlManager;
    }
}
