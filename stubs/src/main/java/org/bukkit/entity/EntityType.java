// Stand-in for the game server's API: a handful of entity types.
package org.bukkit.entity;

/**
 * Entity types: some passive, some hostile, the player and one non-living type.
 */
public enum EntityType {
    COW, SHEEP, PIG, CHICKEN, MOOSHROOM,
    ZOMBIE, SKELETON, CREEPER, SPIDER,
    PLAYER, ARROW(false);

    private final boolean alive;

    EntityType() { this(true); }

    EntityType(boolean alive) { this.alive = alive; }

    /** Whether entities of this type are living. */
    public boolean isAlive() { return alive; }
}
