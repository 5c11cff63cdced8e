/*
 * Builds two lists of entity types at class load, one passive and one hostile, from fixed name
 * strings, keeping only names the running server's EntityType enum accepts. The rest of the class
 * reads those lists for random picks, lowercase name listings and membership checks. The
 * membership checks first map a user string to a type through fromString and its two-way alias
 * table. Missing names are skipped silently, so list sizes and contents depend on the server, and
 * the count methods report them. Nothing adds to the lists after the static block.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.entity.EntityType;

/**
 * Version-safe registry of passive and hostile mob types.
 */
public final class MobTypeRegistry {

    private static final Random RANDOM = new Random();
    private static final List<EntityType> PASSIVE_MOBS = new ArrayList<>();
    private static final List<EntityType> HOSTILE_MOBS  = new ArrayList<>();
    private static final Map<String, String> ALIASES    = new HashMap<>();

    static {
        // ── Passive / harmless ────────────────────────────────────────────────
        tryAddPassive("COW");
        tryAddPassive("SHEEP");
        tryAddPassive("PIG");
        tryAddPassive("CHICKEN");
        tryAddPassive("RABBIT");
        tryAddPassive("HORSE");
        tryAddPassive("DONKEY");
        tryAddPassive("MULE");
        tryAddPassive("LLAMA");
        // Both spellings are offered in order, and resolveFirst stops at the first one the enum
        // knows, so at most one entry is added for this mob.
        tryAddPassive("MOOSHROOM", "MUSHROOM_COW");
        tryAddPassive("TURTLE");
        tryAddPassive("SQUID");
        tryAddPassive("BAT");
        tryAddPassive("CAT");
        tryAddPassive("OCELOT");
        tryAddPassive("PARROT");
        tryAddPassive("VILLAGER");
        tryAddPassive("WANDERING_TRADER");
        tryAddPassive("STRIDER");
        tryAddPassive("AXOLOTL");
        tryAddPassive("GLOW_SQUID");
        tryAddPassive("ALLAY");
        tryAddPassive("FROG");
        tryAddPassive("TADPOLE");
        tryAddPassive("SNIFFER");
        tryAddPassive("ARMADILLO");
        // ── Hostile / combat ──────────────────────────────────────────────────
        tryAddHostile("ZOMBIE");
        tryAddHostile("SKELETON");
        tryAddHostile("CREEPER");
        tryAddHostile("SPIDER");
        tryAddHostile("CAVE_SPIDER");
        tryAddHostile("ENDERMAN");
        tryAddHostile("WITCH");
        tryAddHostile("BLAZE");
        tryAddHostile("GHAST");
        tryAddHostile("SLIME");
        tryAddHostile("MAGMA_CUBE");
        tryAddHostile("ZOMBIE_VILLAGER");
        tryAddHostile("HUSK");
        tryAddHostile("STRAY");
        tryAddHostile("DROWNED");
        tryAddHostile("PHANTOM");
        tryAddHostile("PILLAGER");
        tryAddHostile("VINDICATOR");
        tryAddHostile("EVOKER");
        tryAddHostile("RAVAGER");
        tryAddHostile("SHULKER");
        tryAddHostile("WITHER_SKELETON");
        tryAddHostile("PIGLIN_BRUTE");
        tryAddHostile("HOGLIN");
        tryAddHostile("ZOGLIN");
        tryAddHostile("PIGLIN");
        tryAddHostile("WARDEN");
        tryAddHostile("BOGGED");
        tryAddHostile("BREEZE");
        // ── Alias map ─────────────────────────────────────────────────────────
        ALIASES.put("MUSHROOM_COW", "MOOSHROOM");
        ALIASES.put("MOOSHROOM",    "MUSHROOM_COW");
    }

    private MobTypeRegistry() {}

    private static void tryAddPassive(String... names) {
        EntityType resolved = resolveFirst(names);
        if (resolved != null) PASSIVE_MOBS.add(resolved);
    }

    private static void tryAddHostile(String... names) {
        EntityType resolved = resolveFirst(names);
        if (resolved != null) HOSTILE_MOBS.add(resolved);
    }

    /**
     * Uppercases each candidate before lookup and returns the first match. It returns null when
     * none exist, which the tryAdd methods treat as a skip.
     */
    private static EntityType resolveFirst(String... names) {
        for (String name : names) {
            try { return EntityType.valueOf(name.toUpperCase()); }
            catch (IllegalArgumentException ignored) {}
        }
        return null;
    }

    /**
     * These are read-only views over the live static lists, not copies.
     */
    public static List<EntityType> getPassiveMobs()  { return Collections.unmodifiableList(PASSIVE_MOBS); }
    public static List<EntityType> getHostileMobs()  { return Collections.unmodifiableList(HOSTILE_MOBS);  }

    public static EntityType getRandomPassiveMob() {
        // Falls back to COW only when no passive name resolved, so callers always get a non-null
        // type.
        if (PASSIVE_MOBS.isEmpty()) return EntityType.COW;
        return PASSIVE_MOBS.get(RANDOM.nextInt(PASSIVE_MOBS.size()));
    }

    public static EntityType getRandomHostileMob() {
        if (HOSTILE_MOBS.isEmpty()) return EntityType.ZOMBIE;
        return HOSTILE_MOBS.get(RANDOM.nextInt(HOSTILE_MOBS.size()));
    }

    public static boolean isValidPassiveMob(String name) {
        // Requires both a resolvable name and membership in the loaded list. For example, "zombie"
        // resolves but is not passive, so this returns false.
        EntityType t = fromString(name);
        return t != null && PASSIVE_MOBS.contains(t);
    }

    public static boolean isValidHostileMob(String name) {
        EntityType t = fromString(name);
        return t != null && HOSTILE_MOBS.contains(t);
    }

    /**
     * Case-insensitive: tries the uppercased name directly, then its alias. Null input or an
     * unknown name returns null rather than throwing.
     */
    public static EntityType fromString(String name) {
        if (name == null) return null;
        String upper = name.toUpperCase();
        try { return EntityType.valueOf(upper); } catch (IllegalArgumentException ignored) {}
        String alias = ALIASES.get(upper);
        if (alias != null) {
            try { return EntityType.valueOf(alias); } catch (IllegalArgumentException ignored) {}
        }
        return null;
    }

    /**
     * Returns a new mutable list in registration order, with each name lowercased from the enum
     * constant.
     */
    public static List<String> getPassiveMobNames() {
        List<String> names = new ArrayList<>(PASSIVE_MOBS.size());
        for (EntityType t : PASSIVE_MOBS) names.add(t.name().toLowerCase());
        return names;
    }

    public static List<String> getHostileMobNames() {
        List<String> names = new ArrayList<>(HOSTILE_MOBS.size());
        for (EntityType t : HOSTILE_MOBS) names.add(t.name().toLowerCase());
        return names;
    }

    public static int getLoadedPassiveCount() { return PASSIVE_MOBS.size(); }
    public static int getLoadedHostileCount()  { return HOSTILE_MOBS.size();  }
}
