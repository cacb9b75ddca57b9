// Stand-in for the Spigot API: async tasks get a thread; the server runs the others.
package org.bukkit.scheduler

import java.util.Vector
import org.bukkit.plugin.java.JavaPlugin

class BukkitTask(val owner: Any, task: Runnable) : Thread(task)

class BukkitScheduler {
    private val tasks = Vector<BukkitTask>()

    fun runTask(plugin: JavaPlugin, task: Runnable) = BukkitTask(plugin, task).also { tasks.add(it) }
    fun runTaskAsynchronously(plugin: JavaPlugin, task: Runnable) = runTask(plugin, task).also { it.start() }
    fun cancelTasks(plugin: JavaPlugin) = tasks.removeIf { it.owner == plugin }

    fun runUntilIdle() {
        while (tasks.isNotEmpty()) {
            val task = tasks.removeAt(0)
            if (task.state == Thread.State.NEW) task.run() else task.join()
        }
    }
}
