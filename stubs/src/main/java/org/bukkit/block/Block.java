// Stand-in for the game server's API: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A block at whole coordinates.
 */
public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private final Material type;

    /** Creates a block; worlds make these. */
    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    /** The block's type. */
    public Material getType() { return type; }

    /** A new location at the block's corner. */
    public Location getLocation() { return new Location(world, x, y, z); }
}
