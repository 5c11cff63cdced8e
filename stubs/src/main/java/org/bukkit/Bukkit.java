// Stand-in for the game server's API: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Answers from the server that was created last.
 */
public final class Bukkit {

    private static Server server;

    private Bukkit() {}

    /** Makes the server the one these calls answer from. */
    public static void setServer(Server running) { server = running; }

    /** The server's scheduler. */
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    /** The players online. */
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    /** The server's version string. */
    public static String getBukkitVersion() { return server.getBukkitVersion(); }
}
