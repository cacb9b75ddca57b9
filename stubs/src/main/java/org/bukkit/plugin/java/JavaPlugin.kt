// Stand-in for the Spigot API.
package org.bukkit.plugin.java

import java.io.File
import java.nio.file.*
import java.util.logging.Logger
import org.bukkit.plugin.PluginDescriptionFile

open class JavaPlugin {
    lateinit var description: PluginDescriptionFile
    lateinit var dataFolder: File
    val logger: Logger by lazy { Logger.getLogger(description.name) }

    open fun onEnable() {}
    open fun onDisable() {}

    /**
     * Ignores replace, whereas Bukkit keeps an existing file unless replace is true.
     */
    fun saveResource(resourcePath: String, replace: Boolean) {
        javaClass.classLoader.getResourceAsStream(resourcePath)!!.use {
            Files.copy(it, File(dataFolder, resourcePath).toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
}
