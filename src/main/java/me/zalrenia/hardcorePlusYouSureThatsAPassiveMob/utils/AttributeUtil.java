/*
 * Sets an entity's max health through whichever max-health attribute the running server exposes.
 * The attribute is looked up once when the class loads and then cached. setMaxHealth writes the
 * base value and lowers current health to fit, logging a warning instead of throwing when
 * something fails.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils;

import java.util.logging.Logger;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;

/**
 * Attribute utility that resolves the max-health attribute across server versions.
 */
public final class AttributeUtil {

    private AttributeUtil() {}

    private static final Attribute MAX_HEALTH_ATTR = resolveMaxHealthAttribute();

    public static void setMaxHealth(LivingEntity entity, double hp, Logger log) {
        if (MAX_HEALTH_ATTR == null) {
            if (log != null) log.warning("[AttributeUtil] Could not resolve max-health attribute — skipping.");
            return;
        }
        try {
            AttributeInstance instance = entity.getAttribute(MAX_HEALTH_ATTR);
            if (instance == null) return;
            instance.setBaseValue(hp);
            // Runs after the base value changes so health never exceeds the new cap. For example,
            // health 15 with hp 10 drops to 10, while raising hp to 40 leaves health at 15.
            entity.setHealth(Math.min(entity.getHealth(), hp));
        } catch (Exception ex) {
            if (log != null) log.warning("[AttributeUtil] setMaxHealth failed: " + ex.getMessage());
        }
    }

    public static Attribute getMaxHealthAttribute() {
        return MAX_HEALTH_ATTR;
    }

    /**
     * Tries two exact names, then takes the first attribute in values() order whose lowercase name
     * contains max_health or maxhealth. A null result makes setMaxHealth warn and skip.
     */
    private static Attribute resolveMaxHealthAttribute() {
        try { return Attribute.valueOf("MAX_HEALTH"); }
        catch (IllegalArgumentException ignored) {}
        try { return Attribute.valueOf("GENERIC_MAX_HEALTH"); }
        catch (IllegalArgumentException ignored) {}
        for (Attribute a : Attribute.values()) {
            String key = a.name().toLowerCase();
            if (key.contains("max_health") || key.contains("maxhealth")) return a;
        }
        return null;
    }
}
