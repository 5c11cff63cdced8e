// Stand-in for the game server's API: a class holding event handlers.
package org.bukkit.event;

/** A class whose {@link EventHandler} methods receive events. */
public interface Listener {
}
