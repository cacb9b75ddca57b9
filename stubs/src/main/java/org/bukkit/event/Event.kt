// Stand-in.
package org.bukkit.event

/**
 * Unlike Bukkit's, this annotation has no priority or ignoreCancelled.
 */
annotation class EventHandler

interface Listener

object HandlerList {
    @JvmStatic fun unregisterAll(plugin: Any) = org.bukkit.Bukkit.pluginManager.unregisterEvents(plugin)
}
