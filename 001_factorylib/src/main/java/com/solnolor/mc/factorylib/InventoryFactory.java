/*
 * Fluent builder for Bukkit inventories in which each setter returns the factory so calls can
 * chain, and the inherited build call yields the Inventory.
 */
package com.solnolor.mc.factorylib;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface InventoryFactory extends Factory<Inventory> {

    /**
     * Width of one inventory row; CENTER, START and END are offsets inside a single row, running
     * from 0 to 8.
     */
    int ONE_ROW = 9;
    int CENTER = 4;
    int START = 0;
    int END = 8;

    InventoryFactory setTitle(@Nonnull String title);

    InventoryFactory setRow(int row);

    InventoryFactory addItem(ItemStack... itemStack);

    InventoryFactory addItem(int slot, ItemStack itemStack);

    InventoryFactory click(int slot, Consumer<InventoryClickEvent> event);

    InventoryFactory changePage(int slot, Supplier<Inventory> page);

    InventoryFactory row(ItemStack item, int row);

    InventoryFactory ring(ItemStack item);

}
