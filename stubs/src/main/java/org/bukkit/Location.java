// Stand-in for the game server's API: a point in a world.
package org.bukkit;

/**
 * A position in a world. {@code add} changes this location and returns it.
 */
public class Location {

    private World world;
    private double x;
    private double y;
    private double z;

    /** Creates a location in the given world (which may be null). */
    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The world, or null. */
    public World getWorld() { return world; }

    /** Moves this location into another world. */
    public void setWorld(World world) { this.world = world; }

    /** The X coordinate. */
    public double getX() { return x; }

    /** The Y coordinate. */
    public double getY() { return y; }

    /** The Z coordinate. */
    public double getZ() { return z; }

    /** The block X coordinate (floored). */
    public int getBlockX() { return (int) Math.floor(x); }

    /** The block Y coordinate (floored). */
    public int getBlockY() { return (int) Math.floor(y); }

    /** The block Z coordinate (floored). */
    public int getBlockZ() { return (int) Math.floor(z); }

    /** Adds the offsets to this location and returns it. */
    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    /** A copy of this location. */
    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        return String.format("%s(%.1f, %.1f, %.1f)", world == null ? "no world" : world.getName(), x, y, z);
    }
}
