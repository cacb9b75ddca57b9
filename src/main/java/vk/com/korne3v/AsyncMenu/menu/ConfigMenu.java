/*
 * Each configured menu section becomes a command of its own: a player running it gets a freshly
 * built menu, while a console sender only gets a message. Item names and lore go through text,
 * which fills %online% with the cached player count of the item's server, hands the result to
 * PlaceholderAPIHook.replace and turns & into §. A click makes the clicker run the item's
 * commands, then, if a server is set, sends a Connect request for that server.
 */
package vk.com.korne3v.AsyncMenu.menu;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

import vk.com.korne3v.AsyncMenu.AsyncMenu;
import vk.com.korne3v.AsyncMenu.commands.interfaces.AbstractCommand;
import vk.com.korne3v.AsyncMenu.configs.Messages;
import vk.com.korne3v.AsyncMenu.hooks.PlaceholderAPIHook;
import vk.com.korne3v.AsyncMenu.proxy.BungeeMessageListener;
import vk.com.korne3v.AsyncMenu.utils.BukkitUtil;
import vk.com.korne3v.AsyncMenu.utils.ItemUtil;

public class ConfigMenu extends AbstractCommand {

    private final ConfigurationSection section;

    public ConfigMenu(AsyncMenu asyncMenu, ConfigurationSection section, String command) {
        super(command);
        this.section = section;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.CONSOLE_USE_COMMAND);
            return true;
        }
        BukkitUtil.runTask(() -> open((Player) sender), true);
        return true;
    }

    private void open(Player player) {
        Menu menu = AsyncMenu.getApi().create(text(player, section.getString("title"), 0), section.getInt("rows"));
        // create returns null for a size it rejects, such as 7 rows, and then nothing opens.
        if (menu == null) return;
        menu.setRemoveOnClose(true);

        ConfigurationSection items = section.getConfigurationSection("items");
        for (String key : items.getKeys(false)) {
            ConfigurationSection item = items.getConfigurationSection(key);
            String server = item.getString("server");
            // getOnline sends a fresh PlayerCount request but returns the cached count, so the
            // number shown comes from an earlier reply, or is 0 before any reply.
            int online = server == null ? 0 : BungeeMessageListener.getOnline(player, server);
            // Copied so that replaceAll does not rewrite the list held by the section.
            List<String> lore = new ArrayList<>(item.getStringList("lore"));
            lore.replaceAll(line -> text(player, line, online));
            // Material.valueOf throws IllegalArgumentException for a name that is not a Material
            // constant; amount defaults to 1 when unset.
            ItemUtil itemUtil = new ItemUtil(Material.valueOf(item.getString("material")), item.getInt("amount", 1), text(player, item.getString("name"), online), lore);
            menu.setItem(item.getInt("slot"), itemUtil, (clicker, clickType) -> {
                for (String command : item.getStringList("commands")) {
                    clicker.performCommand(command);
                }
                if (server != null) {
                    BungeeMessageListener.send(clicker, "Connect", server);
                }
            });
        }
        BukkitUtil.runTask(() -> player.openInventory(menu.getInventory()), false);
    }

    private String text(Player player, String text, int online) {
        if (text == null) return null;
        // With online 3, "&aOnline: %online%" becomes "§aOnline: 3"; since & is swapped last, an &
        // produced by a placeholder also becomes §.
        return PlaceholderAPIHook.replace(player, text.replace("%online%", String.valueOf(online))).replace('&', '§');
    }
}
