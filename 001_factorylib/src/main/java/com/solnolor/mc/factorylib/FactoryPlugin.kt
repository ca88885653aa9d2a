/*
 * Serves fresh inventory and item builders, caches one YAML manager per plugin, and binds
 * annotated command methods to plugin commands by reflection. Inventories made by
 * InventoryBuilder.build store their per-slot click handlers in the file-level weak map. onClick,
 * registered as a listener in onEnable, looks the clicked inventory up in that map and runs the
 * handler for the clicked slot. Clicks therefore do nothing until onEnable has run, and only
 * inventories built here ever have handlers.
 */
package com.solnolor.mc.factorylib

import com.solnolor.mc.factorylib.InventoryFactory.END
import com.solnolor.mc.factorylib.InventoryFactory.ONE_ROW
import com.solnolor.mc.factorylib.InventoryFactory.START
import com.solnolor.mc.factorylib.command.CommandResult
import com.solnolor.mc.factorylib.command.MainCommand
import com.solnolor.mc.factorylib.configuration.YamlManager
import java.util.WeakHashMap
import java.util.function.Consumer
import java.util.function.Supplier
import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.inventory.Inventory
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.java.JavaPlugin

class FactoryPlugin : JavaPlugin(), FactoryAPI, CommandManager, Listener {
    /**
     * Keyed by the requesting plugin, so a plugin gets the same manager, with its loaded files and
     * type getters, on every call.
     */
    private val configManagers = HashMap<Plugin, YamlManager>()

    override fun onEnable() = server.pluginManager.registerEvents(this, this)

    @EventHandler
    fun onClick(e: InventoryClickEvent) = clickHandlers[e.inventory]?.get(e.slot)?.accept(e)

    override fun getInventoryFactory() = InventoryBuilder()

    override fun getItemStackFactory() = ItemStackBuilder()

    override fun getCommandManager() = this

    override fun getConfigManager(plugin: Plugin) = configManagers.getOrPut(plugin) { YamlManager(plugin) }

    /**
     * The command class needs a public no-argument constructor, and one instance serves every
     * command found on it. A method is bound only if it is public (inherited ones included),
     * carries MainCommand, returns CommandResult and takes exactly two parameters. Each bound
     * method goes to the plugin command of the same name, and a method the plugin has no such
     * command for is skipped silently. For example, give returning SHOW_HELP under label give with
     * placeholders ["<player>"] sends "/give <player>", and the executor still returns true, since
     * only RETURN_FALSE gives false.
     */
    override fun registerCommand(plugin: JavaPlugin, command: Class<*>) {
        val instance = command.getConstructor().newInstance()
        for (method in command.methods) {
            val main = method.getAnnotation(MainCommand::class.java) ?: continue
            if (method.returnType != CommandResult::class.java || method.parameterCount != 2) continue
            plugin.getCommand(method.name)?.setExecutor { sender, _, label, args ->
                val result = method.invoke(instance, sender, args)
                if (result == CommandResult.SHOW_HELP) sender.sendMessage("/$label ${main.placeholders.joinToString(" ")}")
                result != CommandResult.RETURN_FALSE
            }
        }
    }
}

/**
 * Weak keys let an inventory that nothing else references be collected together with its handler
 * map.
 */
private val clickHandlers = WeakHashMap<Inventory, Map<Int, Consumer<InventoryClickEvent>>>()

/**
 * Collects settings and applies them only in build, so the setters may be called in any order.
 */
class InventoryBuilder : InventoryFactory {
    private var title = ""
    // Row count, which build multiplies by ONE_ROW; the default gives a single-row inventory.
    private var rows = 1
    private var ring: ItemStack? = null
    private val rowItems = HashMap<Int, ItemStack>()
    private val slotItems = HashMap<Int, ItemStack>()
    private val freeItems = mutableListOf<ItemStack>()
    private val handlers = HashMap<Int, Consumer<InventoryClickEvent>>()

    override fun setTitle(title: String) = apply { this.title = title }

    override fun setRow(row: Int) = apply { rows = row }

    override fun addItem(vararg itemStack: ItemStack) = apply { freeItems += itemStack }

    override fun addItem(slot: Int, itemStack: ItemStack) = apply { slotItems[slot] = itemStack }

    override fun click(slot: Int, event: Consumer<InventoryClickEvent>) = apply { handlers[slot] = event }

    // The supplier runs on every click, so each click may open a newly built page.
    override fun changePage(slot: Int, page: Supplier<Inventory>) = click(slot) { it.whoClicked.openInventory(page.get()) }

    override fun row(item: ItemStack, row: Int) = apply { rowItems[row] = item }

    override fun ring(item: ItemStack) = apply { ring = item }

    // Each slot takes, in priority order, its fixed item, then its row's item, then the ring item
    // if the slot lies on the border; a slot with none of these stays empty.
    override fun build() = Bukkit.createInventory(null, rows * ONE_ROW, title).apply {
        for (slot in 0 until size) {
            val row = slot / ONE_ROW + 1
            // The border is the first row, the last row and the START and END columns; with a
            // single row, every slot is a border slot.
            val border = row == 1 || row == rows || slot % ONE_ROW == START || slot % ONE_ROW == END
            setItem(slot, slotItems[slot] ?: rowItems[row] ?: ring.takeIf { border })
        }
        // Runs after the layout, so free items never displace a placed item.
        addItem(*freeItems.toTypedArray())
        // Copied, so later click() calls on this builder do not change an inventory already built.
        clickHandlers[this] = handlers.toMap()
    }
}

/**
 * Starts from an AIR item and edits one meta object, which build writes back onto the item. build
 * returns the same ItemStack each time, so material or durability calls made after build change
 * the item already returned.
 */
class ItemStackBuilder : ItemStackFactory {
    private val item = ItemStack(Material.AIR)
    private val meta = item.itemMeta

    override fun material(material: Material) = apply { item.type = material }

    override fun name(name: String) = apply { meta.displayName = name }

    override fun replaceLore(lore: List<String>) = apply { meta.lore = lore }

    /**
     * Appends to the current lore, treating none as empty, whereas replaceLore discards it:
     * lore("a"), replaceLore(["b"]), lore("c") leaves [b, c].
     */
    override fun lore(lore: List<String>) = apply { meta.lore = meta.lore.orEmpty() + lore }

    override fun lore(vararg lore: String) = lore(lore.asList())

    /**
     * The true flag lets the level exceed the enchantment's normal maximum.
     */
    override fun enchant(e: Enchantment, level: Int) = apply { meta.addEnchant(e, level, true) }

    /**
     * toShort keeps the low 16 bits, so 70000 becomes 70000 - 65536 = 4464, and values from 32768
     * to 65535 turn negative.
     */
    override fun durability(durability: Int) = apply { item.durability = durability.toShort() }

    override fun build() = item.apply { itemMeta = meta }
}
