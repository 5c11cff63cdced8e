// Stand-in for the game server's API: an event that can be cancelled.
package org.bukkit.event;

/** An event that listeners may cancel. */
public interface Cancellable {

    /** Whether the event is cancelled. */
    boolean isCancelled();

    /** Cancels or restores the event. */
    void setCancelled(boolean cancel);
}
