// Stand-in of Bukkit's YAML configuration.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

open class FileConfiguration(private val root: Map<*, *>) {
    /**
     * Sections come back as plain Maps here; Bukkit gives a ConfigurationSection.
     */
    fun get(path: String) = path.split('.').fold<String, Any?>(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    fun getString(path: String) = get(path)?.toString()

    fun getDouble(path: String) = (get(path) as? Number)?.toDouble() ?: 0.0

    fun getStringList(path: String) = (get(path) as? List<*>)?.map { it.toString() } ?: emptyList()
}

class YamlConfiguration(root: Map<*, *>) : FileConfiguration(root) {
    companion object {
        fun loadConfiguration(file: File) = YamlConfiguration(file.takeIf { it.exists() }?.let { Yaml().load<Map<*, *>>(it.readText()) } ?: emptyMap<Any, Any>())
    }
}
