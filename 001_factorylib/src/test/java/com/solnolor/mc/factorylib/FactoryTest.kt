/*
 * Runs the library against the stub server. The library is loaded from target/classes and enabled,
 * while the test plugin from target/test-classes is only loaded. The tests cover both builders
 * with click paging, annotated command registration, and configuration reading through the API.
 */
package com.solnolor.mc.factorylib

import com.solnolor.mc.factorylib.command.CommandResult
import com.solnolor.mc.factorylib.command.MainCommand
import com.solnolor.mc.factorylib.configuration.list.DoubleList
import java.io.File
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.inventory.InventoryClickEvent
import org.bukkit.plugin.java.JavaPlugin
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Command class handed to registerCommand: give echoes its first argument and then asks for help,
 * so two messages are expected.
 */
class TestPlugin : JavaPlugin() {
    @MainCommand(placeholders = ["<player>"])
    fun give(sender: CommandSender, args: Array<String>) = CommandResult.SHOW_HELP.also { sender.sendMessage(args[0]) }
}

/**
 * Clearing the plugins folder before anything loads makes saveResource copy a fresh config.yml on
 * each run.
 */
private val manager = Bukkit.pluginManager.also { File("plugins").deleteRecursively() }
/**
 * Enabling registers the click listener that the builder test depends on.
 */
private val api = manager.loadPlugin(File("target/classes")).also(manager::enablePlugin) as FactoryAPI
private val plugin = manager.loadPlugin(File("target/test-classes")) as JavaPlugin

class FactoryTest {
    private val player = Player(Location(World(), 0.0, 0.0, 0.0))

    @Test
    fun builders() {
        // Two separate builds with no material set; the stub ItemStack has no equals, so
        // assertEquals tells them apart by identity.
        val (glass, stone) = List(2) { api.itemStackFactory.build() }
        val rock = api.itemStackFactory.material(Material.STONE).name("Rock").lore("a").replaceLore(listOf("b")).lore("c").durability(70000).build()
        // 70000 does not fit a Short and wraps to 4464.
        assertEquals("STONE 4464 Rock [b, c]", rock.run { "$type $durability ${itemMeta.displayName} ${itemMeta.lore}" })
        val next = api.inventoryFactory.build()
        // Four rows, stone on row 2, a glass ring, rock fixed at slot 13 and also added as a free
        // item, and a page change on slot 20.
        val menu = api.inventoryFactory.addItem(rock).changePage(20) { next }.addItem(13, rock).row(stone, 2).ring(glass).setRow(4).build()
        // Checks the priority: the ring on border slots, the row item over the ring, the fixed
        // slot over the row, the free rock in the first slot the layout left empty, and nothing
        // placed at the click-only slot 20.
        assertEquals(listOf(glass, stone, rock, glass, rock, glass, null), listOf(0, 10, 13, 18, 19, 35, 20).map(menu::getItem))
        // Slot 21 has no handler, so nothing opens; slot 20 opens next.
        assertEquals(listOf(null, next), listOf(21, 20).map { manager.callEvent(InventoryClickEvent(player, menu, it)); player.openInventory })
    }

    @Test
    fun command() {
        api.commandManager.registerCommand(plugin, TestPlugin::class.java)
        Bukkit.dispatchCommand(player, "give Steve")
        assertEquals(listOf("Steve", "/give <player>"), player.messages)
    }

    @Test
    fun config() {
        // config.yml is registered as both a config and a message file, so the same data answers
        // getData and getMessage.
        val config = api.getConfigManager(plugin)
        config.registerConfig("config.yml")
        config.registerMessage("config.yml")
        // Registered for String, so even a String value goes through this getter instead of the
        // instance check.
        config.registerTypeGetter(String::class.java) { "got $it" }
        val block = config.getDataGetter(Material::class.java)
        // Expected, in order: speeds as doubles, the String getter wrapping block, block as a
        // Material via valueOf, the STONE default, null for a missing path with no default, the
        // raw message, and the speeds list as strings.
        assertEquals("[[1.0, 2.5], got GLASS, GLASS, STONE, null, GLASS, [1, 2.5]]", listOf(config.getDataGetter(DoubleList::class.java).getData("speeds"),
            config.getDataGetter(String::class.java).getData("block"), block.getData("block"), block.getData("none", "STONE"), block.getData("none"), config.getMessage("block"), config.getMessageList("speeds")).toString())
    }
}
