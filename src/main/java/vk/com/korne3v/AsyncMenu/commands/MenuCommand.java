/*
 * Only "asyncmenu reload", with the word matched ignoring case, does anything. A sender without
 * asyncmenu.reload gets Messages.NO_PERMISSION. Otherwise the getCfg and getMsgCfg configs are
 * loaded again, a new MenuCommand is built (its AbstractCommand constructor puts the command back
 * into the command map), and Messages.RELOAD is sent.
 */
package vk.com.korne3v.AsyncMenu.commands;

import org.bukkit.command.CommandSender;

import vk.com.korne3v.AsyncMenu.AsyncMenu;
import vk.com.korne3v.AsyncMenu.commands.interfaces.AbstractCommand;
import vk.com.korne3v.AsyncMenu.configs.Messages;

public class MenuCommand extends AbstractCommand {

    public MenuCommand() {
        super("asyncmenu");
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // No arguments, or any other first word, returns false before the permission check and
        // sends nothing.
        if (args.length == 0 || !args[0].equalsIgnoreCase("reload")) return false;
        if (!sender.hasPermission("asyncmenu.reload")) {
            sender.sendMessage(Messages.NO_PERMISSION);
            return true;
        }
        AsyncMenu.getCfg().load();
        AsyncMenu.getMsgCfg().load();
        // Config.load unregistered this command too.
        new MenuCommand();
        sender.sendMessage(Messages.RELOAD);
        return true;
    }
}
