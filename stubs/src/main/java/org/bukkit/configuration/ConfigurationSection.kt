// Stand-in for the Spigot API.
package org.bukkit.configuration

open class ConfigurationSection(map: Map<String, Any>?) {
    private val map = map ?: emptyMap()

    fun get(path: String, def: Any?) = path.split(".").fold<String, Any?>(map) { value, key -> (value as? Map<*, *>)?.get(key) } ?: def
    fun getKeys(deep: Boolean) = map.keys
    fun getString(path: String) = getString(path, null)
    fun getString(path: String, def: String?) = get(path, def)?.toString()
    fun getInt(path: String) = getInt(path, 0)
    fun getInt(path: String, def: Int) = get(path, def) as Int
    fun getStringList(path: String) = get(path, emptyList<String>()) as List<String>
    /**
     * Never null here, unlike Bukkit, which returns null when the path holds no section.
     */
    fun getConfigurationSection(path: String) = ConfigurationSection(get(path, null) as Map<String, Any>?)
}
