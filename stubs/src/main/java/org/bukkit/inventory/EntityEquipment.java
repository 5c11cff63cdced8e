// Stand-in for the game server's API: the four armour slots of a living entity.
package org.bukkit.inventory;

/**
 * Armour slots and their drop chances, indexed boots, leggings, chestplate, helmet.
 */
public class EntityEquipment {

    private final ItemStack[] armor = new ItemStack[4];
    private final float[] dropChances = {0.085f, 0.085f, 0.085f, 0.085f};

    /** Sets the helmet. */
    public void setHelmet(ItemStack item) { armor[3] = item; }

    /** Sets the chestplate. */
    public void setChestplate(ItemStack item) { armor[2] = item; }

    /** Sets the leggings. */
    public void setLeggings(ItemStack item) { armor[1] = item; }

    /** Sets the boots. */
    public void setBoots(ItemStack item) { armor[0] = item; }

    /** Sets the helmet's drop chance. */
    public void setHelmetDropChance(float chance) { dropChances[3] = chance; }

    /** Sets the chestplate's drop chance. */
    public void setChestplateDropChance(float chance) { dropChances[2] = chance; }

    /** Sets the leggings' drop chance. */
    public void setLeggingsDropChance(float chance) { dropChances[1] = chance; }

    /** Sets the boots' drop chance. */
    public void setBootsDropChance(float chance) { dropChances[0] = chance; }

    /** The armour, boots first; empty slots are null. */
    public ItemStack[] getArmorContents() { return armor.clone(); }

    /** The drop chances, boots first. */
    public float[] getArmorDropChances() { return dropChances.clone(); }
}
