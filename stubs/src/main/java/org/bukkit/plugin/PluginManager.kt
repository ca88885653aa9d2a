// Stand-in of Bukkit's Plugin and PluginManager.
package org.bukkit.plugin

import java.io.File
import java.net.URLClassLoader
import org.bukkit.command.PluginCommand
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

interface Plugin {
    val dataFolder: File

    fun saveResource(path: String, replace: Boolean)
}

object PluginManager {
    internal val plugins = mutableListOf<JavaPlugin>()
    private val handlers = mutableListOf<(Event) -> Unit>()
    private var classes = javaClass.classLoader

    fun loadPlugin(file: File): Plugin {
        val loader = URLClassLoader(arrayOf(file.toURI().toURL()), classes).also { classes = it }
        val description = Yaml().load<Map<String, Any>>(loader.findResource("plugin.yml").readText())
        val plugin = loader.loadClass(description["main"] as String).getConstructor().newInstance() as JavaPlugin
        plugin.name = description["name"] as String
        plugin.resources = loader
        (description["commands"] as? Map<*, *>)?.keys?.forEach { plugin.commands[it as String] = PluginCommand(it, plugin) }
        plugins += plugin
        return plugin
    }

    /**
     * Calls onEnable every time; Bukkit skips a plugin already enabled.
     */
    fun enablePlugin(plugin: Plugin) = (plugin as JavaPlugin).onEnable()

    fun getPlugin(name: String): Plugin? = plugins.find { it.name == name }

    /**
     * The plugin argument is ignored; Bukkit requires it to be enabled.
     */
    fun registerEvents(listener: Listener, plugin: Plugin) = listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) }.forEach { method ->
        handlers += { if (method.parameterTypes[0].isInstance(it)) method.invoke(listener, it) }
    }

    fun callEvent(event: Event) = handlers.forEach { it(event) }
}
