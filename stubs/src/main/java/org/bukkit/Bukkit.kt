// Stand-in for the Spigot API, and the stand-in server's console.
package org.bukkit

import java.io.File
import org.bukkit.command.*
import org.bukkit.entity.Player
import org.bukkit.event.inventory.*
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.messaging.Messenger
import org.bukkit.scheduler.BukkitScheduler

object Bukkit {
    @JvmStatic val pluginManager = PluginManager()
    @JvmStatic val scheduler = BukkitScheduler()
    @JvmStatic val messenger = Messenger()
    @JvmStatic val commandMap = CommandMap()
    @JvmStatic val consoleSender = ConsoleCommandSender()
    /**
     * Takes any size, unlike Bukkit, which throws IllegalArgumentException when size is not a
     * multiple of 9.
     */
    @JvmStatic fun createInventory(owner: Any?, size: Int, title: String) = org.bukkit.inventory.Inventory(size, title)
}

enum class Material { AIR, PAPER, COMPASS }

object Server {
    private val players = HashMap<String, Player>()

    @JvmStatic fun main(args: Array<String>) {
        start(File("plugins"))
        generateSequence(::readLine).takeWhile { it != "stop" }.forEach { line ->
            runCatching { handle(line) }.onFailure { println("$line: $it") }
        }
        stop()
    }

    @JvmStatic fun start(pluginsFolder: File) {
        Bukkit.pluginManager.loadPlugins(pluginsFolder)
        Bukkit.scheduler.runUntilIdle()
    }

    @JvmStatic fun handle(line: String) {
        val words = line.split(" ", limit = 3)
        val player = words.getOrNull(1)?.let { players.getOrPut(it) { Player(it) } }
        when (words[0]) {
            "player" -> player!!.performCommand(words[2])
            "click" -> Bukkit.pluginManager.callEvent(InventoryClickEvent(player!!.openInventory, words[2].toInt(), ClickType.LEFT))
            "close" -> player!!.closeInventory()
            else -> Bukkit.commandMap.dispatch(Bukkit.consoleSender, line)
        }
        Bukkit.scheduler.runUntilIdle()
    }

    @JvmStatic fun stop() {
        Bukkit.pluginManager.disablePlugins()
        Bukkit.scheduler.runUntilIdle()
    }
}
