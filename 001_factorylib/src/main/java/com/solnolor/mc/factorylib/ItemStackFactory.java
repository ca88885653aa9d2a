/*
 * Fluent builder for Bukkit ItemStacks in which each method returns the factory so calls can
 * chain, and the inherited build call produces the finished item.
 */
package com.solnolor.mc.factorylib;

import java.util.List;

import javax.annotation.Nonnull;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public interface ItemStackFactory extends Factory<ItemStack> {

    ItemStackFactory material(@Nonnull Material material);

    ItemStackFactory name(@Nonnull String name);

    ItemStackFactory replaceLore(@Nonnull List<String> lore);

    ItemStackFactory lore(@Nonnull List<String> lore);

    ItemStackFactory lore(@Nonnull String... lore);

    ItemStackFactory enchant(Enchantment e, int level);

    ItemStackFactory durability(int durability);

}
