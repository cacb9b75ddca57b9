// Stand-in for the Spigot API; any channel may be sent on.
package org.bukkit.plugin.messaging

import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

interface PluginMessageListener {
    fun onPluginMessageReceived(channel: String, player: Player, message: ByteArray)
}

class Messenger {
    private val incoming = HashMap<String, PluginMessageListener>()

    fun registerOutgoingPluginChannel(plugin: JavaPlugin, channel: String) {}
    fun unregisterOutgoingPluginChannel(plugin: JavaPlugin, channel: String) {}
    /**
     * Keeps one listener per channel, replacing any earlier one, whereas Bukkit keeps every
     * registration.
     */
    fun registerIncomingPluginChannel(plugin: JavaPlugin, channel: String, listener: PluginMessageListener) { incoming[channel] = listener }
    fun unregisterIncomingPluginChannel(plugin: JavaPlugin, channel: String) { incoming.remove(channel) }

    fun receive(channel: String, player: Player, message: ByteArray) = incoming[channel]?.onPluginMessageReceived(channel, player, message)
}
