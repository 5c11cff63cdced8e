// Stand-in for the game server's API: a living entity that can target another.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A mob with a target and a despawn flag.
 */
public class Mob extends LivingEntity {

    private LivingEntity target;
    private boolean removeWhenFarAway = true;

    /** Creates the mob and adds it to the location's world. */
    public Mob(EntityType type, Location location) {
        super(type, location);
    }

    /** The entity this mob hunts, or null. */
    public LivingEntity getTarget() { return target; }

    /** Sets the entity this mob hunts. */
    public void setTarget(LivingEntity target) { this.target = target; }

    /** Whether the mob despawns when no player is near. */
    public boolean getRemoveWhenFarAway() { return removeWhenFarAway; }

    /** Sets whether the mob despawns when no player is near. */
    public void setRemoveWhenFarAway(boolean remove) { this.removeWhenFarAway = remove; }
}
