/*
 * Wraps PlaceholderAPI: replace fills placeholders only when that plugin is loaded, and register
 * builds an expansion that forwards each request to a PlaceholderRequest callback.
 */
package vk.com.korne3v.AsyncMenu.hooks;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import vk.com.korne3v.AsyncMenu.AsyncMenu;

public class PlaceholderAPIHook {

    public static String replace(Player player, String string) {
        // Without PlaceholderAPI the text is returned unchanged.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) return string;
        return PlaceholderAPI.setPlaceholders(player, string);
    }

    /**
     * Only builds the expansion object; registering it with PlaceholderAPI is left to the caller.
     * Its version getter reads AsyncMenu.getApi(), so it needs the plugin to be enabled.
     */
    public PlaceholderExpansion register(String identifier, PlaceholderRequest request) {
        return new PlaceholderExpansion() {
            @Override
            public String getIdentifier() {
                return identifier;
            }

            @Override
            public String getAuthor() {
                return "plugindev";
            }

            @Override
            public String getVersion() {
                return AsyncMenu.getApi().getPlugin().getDescription().getVersion();
            }

            @Override
            public String onPlaceholderRequest(Player p, String argument) {
                return request.content(p, argument);
            }
        };
    }

    public interface PlaceholderRequest {
        String content(Player p, String argument);
    }
}
