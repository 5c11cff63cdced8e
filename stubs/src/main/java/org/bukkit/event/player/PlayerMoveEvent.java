// Stand-in for the game server's API: a player moving.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/** A player moving from one location to another; a cancelled move leaves the player where it was. */
public class PlayerMoveEvent extends Event implements Cancellable {

    private final Player player;
    private final Location from;
    private final Location to;
    private boolean cancelled;

    /** Creates the event. */
    public PlayerMoveEvent(Player player, Location from, Location to) {
        this.player = player;
        this.from = from;
        this.to = to;
    }

    /** The player who moves. */
    public Player getPlayer() { return player; }

    /** Where the move starts. */
    public Location getFrom() { return from; }

    /** Where the move ends. */
    public Location getTo() { return to; }

    @Override
    public boolean isCancelled() { return cancelled; }

    @Override
    public void setCancelled(boolean cancel) { this.cancelled = cancel; }
}
