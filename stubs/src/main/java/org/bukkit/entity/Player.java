// Stand-in for the game server's API: a player with a name.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A player.
 */
public class Player extends LivingEntity {

    private final String name;

    /** Creates the player and adds it to the location's world. */
    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    /** The player's name. */
    public String getName() { return name; }
}
