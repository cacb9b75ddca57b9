/*
 * Schedules a task for this plugin either asynchronously or on the main thread, chosen by the
 * async flag. It needs AsyncMenu.getApi() to be set.
 */
package vk.com.korne3v.AsyncMenu.utils;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

import vk.com.korne3v.AsyncMenu.AsyncMenu;

public class BukkitUtil {

    public static BukkitTask runTask(Runnable run, boolean async) {
        return async ? Bukkit.getScheduler().runTaskAsynchronously(AsyncMenu.getApi().getPlugin(), run) : Bukkit.getScheduler().runTask(AsyncMenu.getApi().getPlugin(), run);
    }
}
