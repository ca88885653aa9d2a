// Stand-in of Bukkit's JavaPlugin.
package org.bukkit.plugin.java

import java.io.File
import java.net.URLClassLoader
import java.util.logging.Logger
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin, CommandExecutor {
    lateinit var name: String
    internal lateinit var resources: URLClassLoader
    internal val commands = HashMap<String, PluginCommand>()
    private var loadedConfig: YamlConfiguration? = null

    val server get() = Bukkit

    val logger: Logger get() = Logger.getLogger(name)

    override val dataFolder get() = File("plugins", name)

    /**
     * No defaults from the bundled config.yml are attached, unlike Bukkit.
     */
    val config get() = loadedConfig ?: reloadConfig()

    open fun onEnable() {}

    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>) = false

    fun getCommand(name: String) = commands[name]

    fun reloadConfig() = YamlConfiguration.loadConfiguration(File(dataFolder, "config.yml")).also { loadedConfig = it }

    fun saveDefaultConfig() = saveResource("config.yml", false)

    /**
     * A missing resource throws NullPointerException here, not Bukkit's IllegalArgumentException.
     */
    override fun saveResource(path: String, replace: Boolean) {
        val file = File(dataFolder, path)
        if (replace || !file.exists()) file.apply { parentFile.mkdirs() }.writeBytes(resources.findResource(path).readBytes())
    }
}
