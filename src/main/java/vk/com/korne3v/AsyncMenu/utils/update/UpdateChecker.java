/*
 * Looks up the newest version on an async scheduler task, so the consumer runs off the main
 * thread, and passes it the first whitespace-separated word of the response. The address is the
 * asyncmenu.update-url system property, or a built-in default, with resourceId appended.
 */
package vk.com.korne3v.AsyncMenu.utils.update;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public void getVersion(Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String url = System.getProperty("asyncmenu.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
            try (Scanner scanner = new Scanner(new URL(url + resourceId).openStream())) {
                consumer.accept(scanner.next());
            } catch (IOException e) {
                // On an IOException the consumer is skipped and only this info line is logged.
                plugin.getLogger().info("Cannot look for updates: " + e);
            }
        });
    }
}
