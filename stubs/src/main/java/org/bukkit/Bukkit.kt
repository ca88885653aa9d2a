// Stand-in of the Bukkit server and enums; main starts the server.
package org.bukkit

import java.io.File
import org.bukkit.command.CommandSender
import org.bukkit.inventory.Inventory
import org.bukkit.plugin.PluginManager

object Bukkit {
    val pluginManager = PluginManager

    /**
     * Owner ignored and size unchecked; Bukkit rejects sizes that are not a multiple of 9.
     */
    fun createInventory(owner: Any?, size: Int, title: String) = Inventory(size, title)

    fun dispatchCommand(sender: CommandSender, line: String) = line.split(" ").let { words ->
        pluginManager.plugins.firstNotNullOfOrNull { it.getCommand(words[0]) }?.execute(sender, words[0], words.drop(1).toTypedArray()) ?: false
    }

    @JvmStatic
    fun main(args: Array<String>) {
        args.map { pluginManager.loadPlugin(File(it)) }.forEach(pluginManager::enablePlugin)
        generateSequence(::readlnOrNull).forEach { dispatchCommand(CommandSender(::println), it) }
    }
}

enum class Material { AIR, STONE, GLASS }

enum class Particle { FLASH }

enum class GameMode { SURVIVAL, CREATIVE, SPECTATOR }

enum class ChatColor(private val code: Char) {
    GREEN('a');

    override fun toString() = "§$code"
}
