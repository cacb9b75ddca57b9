// Stand-in for PlaceholderAPI: an expansion answers %identifier_argument%.
package me.clip.placeholderapi

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import org.bukkit.entity.Player

object PlaceholderAPI {
    private val expansions = java.util.Vector<PlaceholderExpansion>()

    @JvmStatic fun registerExpansion(expansion: PlaceholderExpansion) = expansions.add(expansion)

    @JvmStatic fun setPlaceholders(player: Player, text: String) = expansions.fold(text) { result, expansion ->
        Regex("%${Regex.escape(expansion.getIdentifier())}_([^%]*)%").replace(result) {
            expansion.onPlaceholderRequest(player, it.groupValues[1]) ?: it.value
        }
    }
}
