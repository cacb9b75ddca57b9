/*
 * Reads messages.yml, copying the bundled default if it is missing, into static strings that other
 * code reads directly. Each missing key falls back to a built-in text.
 */
package vk.com.korne3v.AsyncMenu.configs;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

import vk.com.korne3v.AsyncMenu.AsyncMenu;

public class Messages {

    private final AsyncMenu asyncMenu;
    public static String NO_PERMISSION;
    public static String RELOAD;
    public static String CONSOLE_USE_COMMAND;

    public Messages(final AsyncMenu asyncMenu) {
        this.asyncMenu = asyncMenu;
        this.load();
    }

    public void load() {
        File file = new File(asyncMenu.getDataFolder(), "messages.yml");
        if (!file.exists()) {
            asyncMenu.saveResource(file.getName(), true);
        }
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

        // Every '&' becomes '§' so color codes in the file work, which also turns any literal
        // ampersand in a message into a color marker.
        RELOAD = config.getString("reload", "&f[&cAsyncMenu&f] Configuration reloaded!").replace('&', '§');
        CONSOLE_USE_COMMAND = config.getString("console-use-command", "&f[&cAsyncMenu&f] Please use the command only in the game!").replace('&', '§');
        NO_PERMISSION = config.getString("no-permission", "&f[&cAsyncMenu&f] You do not have enough permissions!").replace('&', '§');
    }
}
