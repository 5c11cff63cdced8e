// Stand-in for the game server's API: the block and item types the plug-in names.
package org.bukkit;

/**
 * Block and item types.
 */
public enum Material {
    AIR, GRASS_BLOCK(true), WATER,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS,
    NETHERITE_HELMET, NETHERITE_CHESTPLATE, NETHERITE_LEGGINGS, NETHERITE_BOOTS;

    private final boolean solid;

    Material() { this(false); }

    Material(boolean solid) { this.solid = solid; }

    /** Whether this is a solid block. */
    public boolean isSolid() { return solid; }
}
