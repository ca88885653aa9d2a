/*
 * Entry point that hands out the inventory and item stack builders and the command manager, plus a
 * configuration manager obtained separately for each plugin.
 */
package com.solnolor.mc.factorylib;

import com.solnolor.mc.factorylib.configuration.ConfigManager;

import org.bukkit.plugin.Plugin;

public interface FactoryAPI {

    InventoryFactory getInventoryFactory();

    ItemStackFactory getItemStackFactory();

    CommandManager getCommandManager();

    ConfigManager getConfigManager(Plugin plugin);

}
