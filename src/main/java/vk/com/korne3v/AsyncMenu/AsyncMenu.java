/*
 * Plugin entry point that builds the shared MenuAPI, Config and Messages in onEnable and exposes
 * them through static getters. It then registers the menu command and the BungeeCord plugin
 * channels, and logs a banner once the update check returns. onDisable undoes the listener, task,
 * channel and command registrations.
 */
package vk.com.korne3v.AsyncMenu;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

import vk.com.korne3v.AsyncMenu.api.MenuAPI;
import vk.com.korne3v.AsyncMenu.commands.MenuCommand;
import vk.com.korne3v.AsyncMenu.commands.interfaces.AbstractCommand;
import vk.com.korne3v.AsyncMenu.configs.Config;
import vk.com.korne3v.AsyncMenu.configs.Messages;
import vk.com.korne3v.AsyncMenu.proxy.BungeeMessageListener;
import vk.com.korne3v.AsyncMenu.utils.update.UpdateChecker;

public class AsyncMenu extends JavaPlugin {

    private static MenuAPI api;
    private static Config config;
    private static Messages messages;


    public static MenuAPI getApi() {
        return api;
    }

    public static Config getCfg() {
        return config;
    }
    public static Messages getMsgCfg() {
        return messages;
    }

    @Override
    public void onEnable() {
        // This must run first: Config's constructor schedules its menu loading through BukkitUtil,
        // which reads the plugin from getApi(), so a null api at that point would fail.
        api = new MenuAPI(this);

        ConsoleCommandSender console = Bukkit.getConsoleSender();
        if(!this.getDataFolder().exists()) {
            this.getDataFolder().mkdir();
        }
        config = new Config(this);
        messages = new Messages(this);

        new MenuCommand();

        Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        Bukkit.getMessenger().registerIncomingPluginChannel(this, "BungeeCord", new BungeeMessageListener());

        // The callback prints the banner and compares the running version with the returned one,
        // ignoring case. Any difference, even an older remote value, is reported as a new update.
        new UpdateChecker(this, 77327).getVersion(version -> {
            console.sendMessage(" ");
            console.sendMessage("         §cASYNCMENU " + getDescription().getVersion());
            console.sendMessage("       §7Plugin by plugindev");
            console.sendMessage(" ");
            console.sendMessage(" §fPlease leave §e5 stars§f under the resource");
            console.sendMessage(" §ahttps://www.spigotmc.org/resources/77327/");
            console.sendMessage(" ");
            if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
                console.sendMessage(" ");
                console.sendMessage(" §aNEW UPDATE: There is a new update available.");
                console.sendMessage(" ");
            }
        });
    }

    @Override
    public void onDisable() {
        // Unregisters every listener of this plugin, including the anonymous one that MenuAPI
        // registered in its constructor.
        HandlerList.unregisterAll(this);

        Bukkit.getScheduler().cancelTasks(this);
        Bukkit.getMessenger().unregisterOutgoingPluginChannel(this, "BungeeCord");
        Bukkit.getMessenger().unregisterIncomingPluginChannel(this, "BungeeCord");

        AbstractCommand.unregisterAll();
    }
}
