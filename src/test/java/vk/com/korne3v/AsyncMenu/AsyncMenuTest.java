/*
 * Boots the plugin on the in-process Server with stdout captured, then drives it one console line
 * at a time through run, which lets queued tasks finish and returns what was printed; cancelled
 * fires a right click on Steve's open view. The tests cover config menus and proxy counts, reload
 * and its permission, the Menu API's click routing, placeholders and a failed update lookup.
 */
package vk.com.korne3v.AsyncMenu;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.junit.*;

import vk.com.korne3v.AsyncMenu.configs.Messages;
import vk.com.korne3v.AsyncMenu.hooks.PlaceholderAPIHook;
import vk.com.korne3v.AsyncMenu.menu.Menu;
import vk.com.korne3v.AsyncMenu.utils.ItemUtil;
import vk.com.korne3v.AsyncMenu.utils.update.UpdateChecker;

public class AsyncMenuTest {

    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private static final Path menus = Paths.get("target/plugins/AsyncMenu/menus.yml");
    private static final Player steve = new Player("Steve");
    private static String started;

    @BeforeClass
    public static void start() throws Exception {
        // Before the server starts, replace leaves %test_!% untouched; after start the same call
        // gives "Steve!", the name plus the argument !.
        new PlaceholderAPIHook().register("test", (p, argument) -> p.getName() + argument).register();
        assertEquals("%test_!%", PlaceholderAPIHook.replace(steve, "%test_!%"));
        // With the file: URL set below, resource 77327 reads "2.0" from this file, and the first
        // test expects NEW UPDATE in the startup output.
        Files.write(Paths.get("target/version-77327"), "2.0".getBytes());
        System.setProperty("asyncmenu.update-url", "file:target/version-");
        Files.deleteIfExists(menus);
        System.setOut(new PrintStream(console, true, "UTF-8"));
        Server.start(new File("target/plugins"));
        started = console.toString("UTF-8");
    }

    private static String run(String line) throws Exception {
        console.reset();
        Server.handle(line);
        return console.toString("UTF-8");
    }

    private static boolean cancelled(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(steve.getOpenInventory(), rawSlot, ClickType.RIGHT);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @AfterClass
    public static void stop() throws Exception {
        Server.stop();
        assertEquals("Unknown command: example\n", run("example"));
    }

    @Test
    public void menusOpenRunCommandsConnectAndCount() throws Exception {
        assertTrue(started, started.contains("NEW UPDATE"));
        assertTrue(run("player Alex example").contains("[Alex] opens §8Example\n  11 PAPER x1 §aRefresh [§7Reopens it]\n"));
        assertEquals("[BungeeCord] Alex -> lobby\n", run("click Alex 15"));
        // Slot 11 is clicked twice. Each reopen shows the cached lobby count and sends a
        // PlayerCount request whose reply lands afterwards, so the first reopen still shows 0 and
        // the second counts Alex, now in lobby, as 1.
        run("click Alex 11");
        assertTrue(run("click Alex 11").contains("15 COMPASS x1 §eLobby [§7Online: 1]"));
        assertEquals(Messages.CONSOLE_USE_COMMAND + "\n", run("example"));
    }

    @Test
    public void reloadNeedsPermissionAndLoadsEditedMenus() throws Exception {
        assertEquals("[Bob] " + Messages.NO_PERMISSION + "\n", run("player Bob asyncmenu reload"));
        Files.write(menus, "shop: {command: shop, title: Shop, rows: 1, items: {}}".getBytes());
        assertEquals(Messages.RELOAD + "\n", run("asyncmenu reload"));
        assertEquals("[Bob] Unknown command: example\n[Bob] opens Shop\n", run("player Bob example") + run("player Bob shop"));
        // With menus.yml deleted, the reload restores the example menu that the other tests rely
        // on.
        Files.delete(menus);
        run("asyncmenu reload");
        assertTrue(run("player Bob example").contains("opens §8Example"));
    }

    @Test
    public void menuApiRoutesAndCancelsClicks() {
        ClickType[] clicked = new ClickType[1];
        // addItem takes no slot and lands in the first empty one, 0, since setItem already filled
        // slot 8.
        Menu menu = AsyncMenu.getApi().create("Api", 1)
                .setItem(8, new ItemUtil(Material.COMPASS, 2, "Name", null).build(), (p, click) -> fail())
                .addItem(new ItemUtil(Material.PAPER, 1, "Paper", null), (p, click) -> clicked[0] = click);
        assertEquals("COMPASS x2 Name null", menu.getInventory().getItem(8).toString());
        steve.openInventory(menu.getInventory());
        // clicked[0] is set by the cancelled(0) call before it. Raw slot 9 + 8 = 17 lies past the
        // 9-slot top, so it is slot 8 of Steve's own inventory; it is cancelled as well, without
        // the slot-8 fail() handler running.
        assertTrue(cancelled(0) && clicked[0] == ClickType.RIGHT && cancelled(4) && cancelled(9 + 8));
        steve.closeInventory();
        assertTrue(menu.isRegistered());
        steve.openInventory(menu.setRemoveOnClose(true).getInventory());
        steve.closeInventory();
        // After this close the menu is unregistered, and cancelled(0) now hits Steve's own
        // inventory, the top of his view with nothing open, so it is not cancelled.
        assertFalse(menu.isRegistered() || cancelled(0));
        assertNull(AsyncMenu.getApi().create("Rows", 7));
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyTitleThrows() {
        AsyncMenu.getApi().create("", 1);
    }

    @Test
    public void placeholdersAnswerOncePlaceholderAPIIsLoaded() {
        assertEquals("Steve!", PlaceholderAPIHook.replace(steve, "%test_!%"));
    }

    @Test
    public void failedUpdateLookupIsLogged() {
        StringBuilder log = new StringBuilder();
        // append never returns null, so the filter returns false: each message is recorded but not
        // logged.
        AsyncMenu.getApi().getPlugin().getLogger().setFilter(record -> log.append(record.getMessage()) == null);
        // Resource 1 maps to target/version-1, which start never writes, so the lookup fails and
        // the consumer must not run.
        new UpdateChecker(AsyncMenu.getApi().getPlugin(), 1).getVersion(version -> fail());
        Bukkit.getScheduler().runUntilIdle();
        assertTrue(log.toString(), log.toString().startsWith("Cannot look for updates"));
    }
}
