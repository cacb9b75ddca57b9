// Stand-in for the Spigot API, on SnakeYAML.
package org.bukkit.configuration.file

import java.io.File
import org.bukkit.configuration.ConfigurationSection
import org.yaml.snakeyaml.Yaml

class YamlConfiguration private constructor(map: Map<String, Any>?) : ConfigurationSection(map) {
    companion object {
        /**
         * Throws when the file is missing, whereas Bukkit returns an empty configuration instead.
         */
        @JvmStatic fun loadConfiguration(file: File) = YamlConfiguration(Yaml().load(file.readText()))
    }
}
