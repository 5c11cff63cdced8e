// Stand-in for the game server's API: a stack of one item.
package org.bukkit.inventory;

import org.bukkit.Material;

/** An item. */
public class ItemStack {

    private final Material type;

    /** Creates a stack of one item of the type. */
    public ItemStack(Material type) { this.type = type; }

    /** The item's type. */
    public Material getType() { return type; }
}
