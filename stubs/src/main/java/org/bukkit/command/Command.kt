// Stand-in for the Spigot API.
package org.bukkit.command

abstract class Command protected constructor(val name: String) {
    abstract fun execute(sender: CommandSender, commandLabel: String, args: Array<String>): Boolean
}

interface CommandSender {
    fun sendMessage(message: String)
    fun hasPermission(name: String): Boolean
}

class ConsoleCommandSender : CommandSender {
    override fun sendMessage(message: String) = println(message)
    override fun hasPermission(name: String) = true
}

class CommandMap {
    val knownCommands: MutableMap<String, Command> = java.util.Hashtable()

    /**
     * Ignores fallbackPrefix, whereas Bukkit also registers the command as fallbackPrefix:name.
     */
    fun register(fallbackPrefix: String, command: Command) = knownCommands.putIfAbsent(command.name, command) == null

    fun dispatch(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.split(" ")
        val command = knownCommands[words[0]] ?: return false.also { sender.sendMessage("Unknown command: ${words[0]}") }
        return command.execute(sender, words[0], words.drop(1).toTypedArray())
    }
}
