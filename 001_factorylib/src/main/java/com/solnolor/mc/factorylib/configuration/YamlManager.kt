/*
 * Loads YAML files from the plugin's data folder into two groups, configs and messages, keyed by
 * path in registration order. Message lookups search the message files and data getters search the
 * config files, each taking the first file whose path yields a value. Data getters turn that raw
 * value, or a string default, into the requested type through convert.
 */
package com.solnolor.mc.factorylib.configuration

import com.solnolor.mc.factorylib.configuration.list.DoubleList
import com.solnolor.mc.factorylib.configuration.list.FloatList
import com.solnolor.mc.factorylib.configuration.list.StringList
import java.io.File
import java.util.function.Function
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.Plugin

class YamlManager(private val plugin: Plugin) : ConfigManager {
    private val configs = mutableMapOf<String, YamlConfiguration>()
    private val messages = mutableMapOf<String, YamlConfiguration>()
    /**
     * Per-type conversions registered by callers, which convert tries before the instance check
     * and valueOf.
     */
    private val typeGetters = HashMap<Class<*>, Function<Any, *>>()

    private fun load(paths: Array<out String>, files: MutableMap<String, YamlConfiguration>) = paths.forEach {
        // A missing file is first copied from the plugin's bundled resource of the same path, then
        // loaded. Registering a path again reloads it and replaces the earlier entry.
        files[it] = YamlConfiguration.loadConfiguration(File(plugin.dataFolder, it).apply { if (!exists()) plugin.saveResource(it, false) })
    }

    override fun registerConfig(vararg path: String) = load(path, configs)

    override fun registerMessage(vararg path: String) = load(path, messages)

    /**
     * A name registered in both groups resolves to the config file.
     */
    override fun getConfig(name: String) = configs[name] ?: messages[name]

    override fun <T> registerTypeGetter(type: Class<T>, getter: Function<Any, T>) { typeGetters[type] = getter }

    override fun getMessage(path: String) = messages.values.firstNotNullOfOrNull { it.getString(path) }

    /**
     * Picks the first message file with any value at the path, even a non-list one, and reads that
     * file's string list.
     */
    override fun getMessageList(path: String) = messages.values.find { it.get(path) != null }?.getStringList(path)

    override fun <T> getDataGetter(type: Class<T>): DataGetter<T> = object : YamlBase(this), DataGetter<T> {
        // Gives null when no config file has the path; message files are not searched here.
        override fun getData(path: String) = yamlManager.configs.values.firstNotNullOfOrNull { it.get(path) }?.let { yamlManager.convert(it, type) }

        // The default string goes through the same conversion, so for Material the default "STONE"
        // becomes STONE via valueOf.
        override fun getData(path: String, defaultValue: String) = getData(path) ?: yamlManager.convert(defaultValue, type)
    }

    /**
     * For the three list types, the value becomes a list of strings (a single value becomes a
     * one-element list), so [1, 2.5] read as DoubleList gives [1.0, 2.5]. Any other type tries, in
     * order, a registered getter on the raw value, the value itself if it is already of that type,
     * and then a static valueOf(String) found by reflection, which throws when the type has none.
     * The final cast is unchecked.
     */
    private fun <T> convert(value: Any, type: Class<T>): T {
        val elements = (value as? List<*> ?: listOf(value)).map { it.toString() }
        return when (type) {
            StringList::class.java -> object : ArrayList<String>(elements), StringList {}
            DoubleList::class.java -> object : ArrayList<Double>(elements.map(String::toDouble)), DoubleList {}
            FloatList::class.java -> object : ArrayList<Float>(elements.map(String::toFloat)), FloatList {}
            else -> typeGetters[type]?.apply(value) ?: value.takeIf(type::isInstance) ?: type.getMethod("valueOf", String::class.java).invoke(null, value.toString())
        } as T
    }
}
