// Stand-in for the game server's API: a living entity dying.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/** A living entity that dies. */
public class EntityDeathEvent extends Event {

    private final LivingEntity entity;

    /** Creates the event. */
    public EntityDeathEvent(LivingEntity entity) { this.entity = entity; }

    /** The entity that dies. */
    public LivingEntity getEntity() { return entity; }

    /** The dying entity's type. */
    public EntityType getEntityType() { return entity.getType(); }
}
