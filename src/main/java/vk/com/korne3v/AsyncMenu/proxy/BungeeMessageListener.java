/*
 * Talks to a BungeeCord proxy over the BungeeCord plugin channel. send writes its strings as one
 * message carried by a player, and onPluginMessageReceived stores each PlayerCount reply in a
 * static map that getOnline reads. getOnline only sends a request and returns the count already
 * cached, so its result comes from an earlier reply, or is 0 for a server that has never answered.
 */
package vk.com.korne3v.AsyncMenu.proxy;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.PluginMessageListener;

import vk.com.korne3v.AsyncMenu.AsyncMenu;

public class BungeeMessageListener implements PluginMessageListener {

    private static Map<String, Integer> online = new ConcurrentHashMap<>();

    public static int getOnline(Player player, String server) {
        send(player, "PlayerCount", server);
        return online.getOrDefault(server, 0);
    }

    public static void send(Player player, String... request) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (String part : request) {
                out.writeUTF(part);
            }
        } catch (IOException ignored) {
        }
        player.sendPluginMessage(AsyncMenu.getApi().getPlugin(), "BungeeCord", bytes.toByteArray());
    }

    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(message));
        try {
            // Replies on other subchannels are ignored; a PlayerCount reply carries the server
            // name, then the count as an int.
            if (in.readUTF().equals("PlayerCount")) {
                online.put(in.readUTF(), in.readInt());
            }
        } catch (IOException ignored) {
        }
    }
}
