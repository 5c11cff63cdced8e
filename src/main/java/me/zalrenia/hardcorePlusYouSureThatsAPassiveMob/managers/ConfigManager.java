package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers;

import java.util.Arrays;
import java.util.List;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.HardcorePlusYouSureThatsAPassiveMob;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Wraps FileConfiguration to provide typed access to all config values.
 * Caches values on load for fast repeated access.
 */
public class ConfigManager {

    private final HardcorePlusYouSureThatsAPassiveMob plugin;

    // World settings
    private List<String> worldBlacklist;

    // Mob health
    private double minHearts;
    private double maxHearts;

    // Spawn rate
    private int spawnIntervalSeconds;
    private int mobsPerAttempt;
    private int radiusAroundPlayers;

    // Trigger
    private double triggerRadius;

    // Companions and armor
    private double companionSpawnChance;
    private int companionMaxCount;
    private double armorEquipChance;
    private double armorSlotChance;
    private List<String> armorTiers;

    // Effects
    private boolean debug;
    private boolean transformParticles;
    private boolean transformSound;

    // Messages cache
    private String prefix;

    public ConfigManager(HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.plugin = plugin;
        reload();
    }

    /**
     * Loads (or reloads) all config values from the plugin configuration.
     */
    public void reload() {
        // Reads the in-memory configuration, so edits on disk only show up after the plugin
        // reloads its config file.
        FileConfiguration config = plugin.getConfig();

        // World settings
        worldBlacklist = config.getStringList("world-blacklist");

        // Mob health - stored in hearts (1 heart = 2 HP)
        minHearts = config.getDouble("mob-health.minimum-hearts", 10.0);
        // Hearts are doubled to HP at spawn time, so the defaults give 20 to 60 HP.
        maxHearts = config.getDouble("mob-health.maximum-hearts", 30.0);

        // Spawn rate
        spawnIntervalSeconds = config.getInt("spawn-rate.interval-seconds", 120);
        mobsPerAttempt = config.getInt("spawn-rate.mobs-per-attempt", 1);
        radiusAroundPlayers = config.getInt("spawn-rate.radius-around-players", 48);

        // Trigger
        triggerRadius = config.getDouble("trigger-radius", 8.0);

        // Companions and armor
        companionSpawnChance = config.getDouble("companion-spawn-chance", 0.35);
        companionMaxCount = config.getInt("companion-max-count", 3);
        armorEquipChance = config.getDouble("armor-equip-chance", 0.25);
        armorSlotChance = config.getDouble("armor-slot-chance", 0.6);

        // Armor tiers - fall back to hardcoded defaults if missing
        armorTiers = config.getStringList("armor-tiers");
        // getStringList gives an empty list when the key is missing, so an absent entry and an
        // empty one both get these defaults. The default list is fixed-size.
        if (armorTiers.isEmpty()) {
            armorTiers = Arrays.asList("leather", "iron", "gold", "diamond");
        }

        // Effects
        debug = config.getBoolean("debug", false);
        transformParticles = config.getBoolean("transform-particles", true);
        transformSound = config.getBoolean("transform-sound", true);

        // Messages
        prefix = colorize(config.getString("messages.prefix", "&8[&cHardcorePlus&8] "));
    }

    /**
     * Returns a message with the plugin prefix prepended and colors applied.
     */
    public String getMessage(String key) {
        // A missing key yields a visible placeholder instead of null, so callers never receive
        // null.
        String msg = plugin.getConfig().getString("messages." + key, "&cMessage not found: " + key);
        return colorize(prefix + msg);
    }

    /**
     * Returns a formatted message with placeholder substitution.
     * E.g. getMessage("spawn-success", "%count%", "5") replaces %count% with 5.
     */
    public String getMessage(String key, String... replacements) {
        String msg = getMessage(key);
        // Arguments are (target, replacement) pairs, and a trailing unpaired argument is ignored.
        // Replacements apply in order as literal text, so a later target can match text inserted
        // by an earlier one.
        for (int i = 0; i < replacements.length - 1; i += 2) {
            msg = msg.replace(replacements[i], replacements[i + 1]);
        }
        return msg;
    }

    /**
     * Returns a message string without the prefix - useful for titles, etc.
     */
    public String getRawMessage(String key) {
        String msg = plugin.getConfig().getString("messages." + key, "&cMessage not found: " + key);
        return colorize(msg);
    }

    private String colorize(String text) {
        if (text == null) return "";
        // Every ampersand becomes a section sign, including ones not followed by a colour code.
        return text.replace("&", "§");
    }

    // --- Debug logging ---

    public void debugLog(String message) {
        if (debug) {
            plugin.getLogger().info("[DEBUG] " + message);
        }
    }

    // --- Getters ---

    public List<String> getWorldBlacklist() { return worldBlacklist; }

    /** Minimum mob health in hearts */
    public double getMinHearts() { return minHearts; }

    /** Maximum mob health in hearts */
    public double getMaxHearts() { return maxHearts; }

    /**
     * These return values cached at the last reload(), so config changes are not seen until it
     * runs again.
     */
    public int getSpawnIntervalSeconds() { return spawnIntervalSeconds; }
    public int getMobsPerAttempt() { return mobsPerAttempt; }
    public int getRadiusAroundPlayers() { return radiusAroundPlayers; }
    public double getTriggerRadius() { return triggerRadius; }
    public double getCompanionSpawnChance() { return companionSpawnChance; }
    public int getCompanionMaxCount() { return companionMaxCount; }
    public double getArmorEquipChance() { return armorEquipChance; }
    public double getArmorSlotChance() { return armorSlotChance; }
    public List<String> getArmorTiers() { return armorTiers; }
    public boolean isDebug() { return debug; }
    public boolean isTransformParticles() { return transformParticles; }
    public boolean isTransformSound() { return transformSound; }
    public String getPrefix() { return prefix; }
}
