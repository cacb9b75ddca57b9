// Stand-in for the Spigot API.
package org.bukkit.plugin

import java.io.File
import org.bukkit.event.*
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

class PluginDescriptionFile(val name: String, val version: String)

class PluginManager {
    private val plugins = LinkedHashMap<String, JavaPlugin>()
    private val listeners = HashMap<Listener, Any>()

    fun getPlugin(name: String) = plugins[name]
    fun registerEvents(listener: Listener, plugin: JavaPlugin) { listeners[listener] = plugin }
    fun unregisterEvents(plugin: Any) = listeners.values.removeIf { it == plugin }
    /**
     * This stub only calls onDisable; Bukkit then also cancels each plugin's tasks and drops its
     * listeners and channels.
     */
    fun disablePlugins() = plugins.values.forEach { it.onDisable() }

    fun callEvent(event: Any) {
        for (listener in listeners.keys) {
            for (method in listener.javaClass.declaredMethods) {
                if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event)) {
                    method.isAccessible = true
                    method.invoke(listener, event)
                }
            }
        }
    }

    fun loadPlugins(pluginsFolder: File) {
        for (url in javaClass.classLoader.getResources("plugin.yml")) {
            val yaml = Yaml().load<Map<String, Any>>(url.openStream()).mapValues { "${it.value}" }
            val name = yaml["name"]!!
            plugins[name] = (Class.forName(yaml["main"]).getConstructor().newInstance() as JavaPlugin).apply {
                description = PluginDescriptionFile(name, yaml["version"]!!)
                dataFolder = File(pluginsFolder, name)
            }
        }
        pluginsFolder.mkdirs()
        plugins.values.forEach { it.onEnable() }
    }
}
