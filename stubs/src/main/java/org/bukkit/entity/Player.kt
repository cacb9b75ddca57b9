// Stand-in for the Spigot API; sendPluginMessage is the stand-in BungeeCord proxy.
package org.bukkit.entity

import java.io.DataInputStream
import java.nio.ByteBuffer
import java.util.Hashtable
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.event.inventory.InventoryCloseEvent
import org.bukkit.inventory.*
import org.bukkit.plugin.java.JavaPlugin

// The proxy's record of each player's server.
private val servers = Hashtable<String, String>()

class Player(val name: String) : CommandSender {
    private val inventory = Inventory(36, "Inventory")
    private var open: Inventory? = null

    // Always false here; on Spigot the answer follows the player's permissions and operator
    // status.
    override fun hasPermission(name: String) = false
    override fun sendMessage(message: String) = println("[$name] $message")
    fun performCommand(command: String) = Bukkit.commandMap.dispatch(this, command)
    val openInventory get() = InventoryView(this, open ?: inventory, inventory)

    fun openInventory(inventory: Inventory): InventoryView {
        closeInventory()
        sendMessage("opens ${inventory.title}")
        for (slot in 0 until inventory.size) inventory.getItem(slot)?.let { println("  $slot $it") }
        open = inventory
        return openInventory
    }

    fun closeInventory() {
        open?.let { Bukkit.pluginManager.callEvent(InventoryCloseEvent(it)) }
        open = null
    }

    // Spigot just passes these bytes on to the proxy; this stub parses them and answers
    // PlayerCount itself.
    fun sendPluginMessage(source: JavaPlugin, channel: String, message: ByteArray) {
        val input = DataInputStream(message.inputStream())
        val subchannel = input.readUTF()
        val server = input.readUTF()
        if (subchannel == "Connect") {
            servers[name] = server
            println("[BungeeCord] $name -> $server")
        } else if (subchannel == "PlayerCount") {
            val answer = ByteBuffer.allocate(message.size + 4).put(message).putInt(servers.values.count { it == server })
            Bukkit.scheduler.runTask(source) { Bukkit.messenger.receive(channel, this, answer.array()) }
        }
    }
}
