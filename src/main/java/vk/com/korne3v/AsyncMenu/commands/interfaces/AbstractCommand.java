/*
 * Each constructor call registers the new command in the server command map under the asyncmenu
 * prefix and records it in one static list shared by all subclasses. unregisterAll then removes
 * every command-map entry whose value is in that list, under whatever label it was stored, and
 * empties the list.
 */
package vk.com.korne3v.AsyncMenu.commands.interfaces;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class AbstractCommand extends Command {

    private static List<AbstractCommand> commands = new ArrayList<>();

    public AbstractCommand(String name) {
        super(name);
        Bukkit.getCommandMap().register("asyncmenu", this);
        commands.add(this);
    }

    public static void unregisterAll() {
        Bukkit.getCommandMap().getKnownCommands().values().removeAll(commands);
        commands.clear();
    }
}
