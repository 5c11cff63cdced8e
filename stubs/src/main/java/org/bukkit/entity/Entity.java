// Stand-in for the game server's API: an entity in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * An entity. It joins its location's world when created and leaves it on {@link #remove()}.
 */
public class Entity {

    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private Location location;
    private boolean valid = true;
    private boolean dead;

    /** Creates the entity and adds it to the location's world. */
    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
        getWorld().getEntities().add(this);
    }

    /** The number the stand-in server lists this entity under. */
    public int getEntityId() { return id; }

    /** The entity's unique id. */
    public UUID getUniqueId() { return uuid; }

    /** The entity's type. */
    public EntityType getType() { return type; }

    /** A copy of the entity's location. */
    public Location getLocation() { return location.clone(); }

    /** The entity's world. */
    public World getWorld() { return location.getWorld(); }

    /** Moves the entity within its world. */
    public void teleport(Location to) { location = to.clone(); }

    /** Attaches a metadata value under the key. */
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }

    /** Whether a value is attached under the key. */
    public boolean hasMetadata(String key) { return metadata.containsKey(key); }

    /** The keys of the attached metadata. */
    public List<String> getMetadataKeys() { return new ArrayList<>(metadata.keySet()); }

    /** Takes the entity out of its world. */
    public void remove() {
        valid = false;
        getWorld().getEntities().remove(this);
    }

    /** Whether the entity is still in its world. */
    public boolean isValid() { return valid; }

    /** Whether the entity has died. */
    public boolean isDead() { return dead; }

    /** Marks the entity dead; the server does this on a kill. */
    public void setDead() { dead = true; }

    /** The other live entities in the box of these half sizes around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.location;
            if (e != this
                    && Math.abs(l.getX() - location.getX()) <= x
                    && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }
}
