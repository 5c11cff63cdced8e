// Stand-in for the game server's API: a flat world that records the effects played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;

/**
 * A flat world: every block at or below {@link #GROUND_Y} is the ground block, every block above
 * it is air.
 */
public class World {

    /** The Y of the top ground block. */
    public static final int GROUND_Y = 64;

    private final String name;
    private final Material ground;
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> effects = new ArrayList<>();

    /** Creates a flat world with the given ground block. */
    public World(String name, Material ground) {
        this.name = name;
        this.ground = ground;
    }

    /** The world's name. */
    public String getName() { return name; }

    /** The block at these coordinates. */
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z, y <= GROUND_Y ? ground : Material.AIR);
    }

    /** The top ground block at this column. */
    public Block getHighestBlockAt(int x, int z) {
        return getBlockAt(x, GROUND_Y, z);
    }

    /** Spawns a mob for a living type and a plain entity otherwise. */
    public Entity spawnEntity(Location location, EntityType type) {
        return type.isAlive() ? new Mob(type, location) : new Entity(type, location);
    }

    /** The live list of entities in this world (entities add and remove themselves). */
    public List<Entity> getEntities() { return entities; }

    /** Prints and records a particle burst. */
    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
        effect("particle " + particle + " x" + count + " at " + location);
    }

    /** Prints and records a sound. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effect("sound " + sound + " at " + location);
    }

    /** Every particle and sound played here, oldest first. */
    public List<String> getEffects() { return effects; }

    private void effect(String line) {
        effects.add(line);
        System.out.println("[world " + name + "] " + line);
    }
}
