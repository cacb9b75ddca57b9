// Stand-in.
package me.clip.placeholderapi.expansion

import org.bukkit.entity.Player

abstract class PlaceholderExpansion {
    abstract fun getIdentifier(): String
    abstract fun getAuthor(): String
    abstract fun getVersion(): String
    /**
     * Unlike PlaceholderAPI, there is no onRequest(OfflinePlayer, String) to override here.
     */
    open fun onPlaceholderRequest(player: Player?, params: String): String? = null
    fun register() = me.clip.placeholderapi.PlaceholderAPI.registerExpansion(this)
}
