/*
 * Loads menus.yml from the data folder, copying the bundled resource if the file is missing, and
 * builds one ConfigMenu per top-level key, kept in a static list. load can be called again: it
 * then calls AbstractCommand.unregisterAll and empties the list before rebuilding.
 */
package vk.com.korne3v.AsyncMenu.configs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import vk.com.korne3v.AsyncMenu.AsyncMenu;
import vk.com.korne3v.AsyncMenu.commands.interfaces.AbstractCommand;
import vk.com.korne3v.AsyncMenu.menu.ConfigMenu;
import vk.com.korne3v.AsyncMenu.utils.BukkitUtil;

public class Config {

    private static List<ConfigMenu> menuList = new ArrayList<>();
    private YamlConfiguration config;
    private final AsyncMenu asyncMenu;

    public Config(final AsyncMenu asyncMenu) {
        this.asyncMenu = asyncMenu;
        this.load();
    }

    public void load() {
        File file = new File(asyncMenu.getDataFolder(), "menus.yml");

        if (!file.exists()) {
            asyncMenu.saveResource(file.getName(), true);
        }

        config = YamlConfiguration.loadConfiguration(file);

        if (menuList.size() > 0) {
            AbstractCommand.unregisterAll();
            menuList.clear();
        }

        // The menus are built on an async scheduler task, so menuList may still be empty or
        // partial right after load returns.
        BukkitUtil.runTask(() -> {
            for (String key : config.getKeys(false)) {
                ConfigurationSection configurationSection = config.getConfigurationSection(key);
                ConfigMenu configMenu = new ConfigMenu(asyncMenu, configurationSection, config.getString(key + ".command"));
                menuList.add(configMenu);
            }
        }, true);
    }
}
