/*
 * Per-plugin configuration access that registers config and message files by path, looks up
 * messages and returns typed DataGetter instances, which registerTypeGetter can extend with a
 * conversion function.
 */
package com.solnolor.mc.factorylib.configuration;

import java.util.List;
import java.util.function.Function;

import org.bukkit.configuration.file.FileConfiguration;

public interface ConfigManager {

    void registerConfig(String... path);

    void registerMessage(String... path);

    <T> DataGetter<T> getDataGetter(Class<T> type);

    <T> void registerTypeGetter(Class<T> type, Function<Object, T> getter);

    String getMessage(String path);

    List<String> getMessageList(String path);

    FileConfiguration getConfig(String name);

}
