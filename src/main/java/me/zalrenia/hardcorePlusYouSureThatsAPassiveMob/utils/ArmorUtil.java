package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

/**
 * Utility class for generating and equipping armor sets.
 */
public class ArmorUtil {
    
    /**
     * Each array is ordered helmet, chestplate, leggings, boots, and equipArmor reads slots 0 to 3
     * in that order.
     */
    private static final Map<String, Material[]> ARMOR_SETS = new HashMap<>();
    private static final Random RANDOM = new Random();
    
    static {
        // Leather armor
        ARMOR_SETS.put("leather", new Material[] {
            Material.LEATHER_HELMET,
            Material.LEATHER_CHESTPLATE,
            Material.LEATHER_LEGGINGS,
            Material.LEATHER_BOOTS
        });
        
        // Iron armor
        ARMOR_SETS.put("iron", new Material[] {
            Material.IRON_HELMET,
            Material.IRON_CHESTPLATE,
            Material.IRON_LEGGINGS,
            Material.IRON_BOOTS
        });
        
        // Gold armor
        ARMOR_SETS.put("gold", new Material[] {
            Material.GOLDEN_HELMET,
            Material.GOLDEN_CHESTPLATE,
            Material.GOLDEN_LEGGINGS,
            Material.GOLDEN_BOOTS
        });
        
        // Diamond armor
        ARMOR_SETS.put("diamond", new Material[] {
            Material.DIAMOND_HELMET,
            Material.DIAMOND_CHESTPLATE,
            Material.DIAMOND_LEGGINGS,
            Material.DIAMOND_BOOTS
        });
        
        // Netherite armor
        ARMOR_SETS.put("netherite", new Material[] {
            Material.NETHERITE_HELMET,
            Material.NETHERITE_CHESTPLATE,
            Material.NETHERITE_LEGGINGS,
            Material.NETHERITE_BOOTS
        });
    }
    
    /**
     * Equips armor pieces of the given tier to a living entity; each slot is rolled separately.
     * 
     * @param entity The entity to equip
     * @param tier   Armor tier name; unknown tiers fall back to iron
     * @param slotChance Chance (0.0 - 1.0) to equip each armor slot
     */
    public static void equipArmor(LivingEntity entity, String tier, double slotChance) {
        EntityEquipment equipment = entity.getEquipment();
        // Returns without change when the entity has no equipment.
        if (equipment == null) return;

        // Lowercasing lets "Diamond" match "diamond". Any name not in the map gets the iron set.
        // The tier must not be null.
        Material[] armorSet = ARMOR_SETS.getOrDefault(tier.toLowerCase(), ARMOR_SETS.get("iron"));

        // Each slot draws its own number. With slotChance 0.5, a full set appears about one time
        // in sixteen (0.5^4). A chance of 0 never equips and 1.0 always does.
        if (RANDOM.nextDouble() < slotChance) {
            equipment.setHelmet(new ItemStack(armorSet[0]));
            // A drop chance of 0 keeps the piece from dropping when the entity dies.
            equipment.setHelmetDropChance(0);
        }
        if (RANDOM.nextDouble() < slotChance) {
            equipment.setChestplate(new ItemStack(armorSet[1]));
            equipment.setChestplateDropChance(0);
        }
        if (RANDOM.nextDouble() < slotChance) {
            equipment.setLeggings(new ItemStack(armorSet[2]));
            equipment.setLeggingsDropChance(0);
        }
        if (RANDOM.nextDouble() < slotChance) {
            equipment.setBoots(new ItemStack(armorSet[3]));
            equipment.setBootsDropChance(0);
        }
    }

    /**
     * Picks one entry uniformly and returns it unchecked. A null or empty list falls back to iron.
     */
    public static String getRandomTier(List<String> tiers) {
        if (tiers == null || tiers.isEmpty()) return "iron";
        return tiers.get(RANDOM.nextInt(tiers.size()));
    }
}
