// Stand-in for the game server's API: an entity with health, a max-health attribute and equipment.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

/**
 * A living entity; it starts with 20 health out of a max health of 20.
 */
public class LivingEntity extends Entity {

    private final AttributeInstance maxHealth = new AttributeInstance(20.0);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20.0;

    /** Creates the entity and adds it to the location's world. */
    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    /** The attribute instance, or null for an attribute this entity lacks. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attribute == Attribute.MAX_HEALTH ? maxHealth : null;
    }

    /** Current health. */
    public double getHealth() { return health; }

    /** Sets current health; it may not exceed the max health. */
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue());
        }
        this.health = health;
    }

    /** The entity's armour slots. */
    public EntityEquipment getEquipment() { return equipment; }
}
