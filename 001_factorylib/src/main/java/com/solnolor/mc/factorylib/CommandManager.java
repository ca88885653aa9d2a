/*
 * Interface for registering a command class on behalf of a Bukkit JavaPlugin.
 */
package com.solnolor.mc.factorylib;

import org.bukkit.plugin.java.JavaPlugin;

public interface CommandManager {

    void registerCommand(JavaPlugin plugin, Class<?> command);

}
