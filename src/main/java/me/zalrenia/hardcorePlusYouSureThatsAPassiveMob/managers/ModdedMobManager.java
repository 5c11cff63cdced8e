package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers;

import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.HardcorePlusYouSureThatsAPassiveMob;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.models.ModdedMob;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.ArmorUtil;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.AttributeUtil;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.MobTypeRegistry;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.ParticleUtil;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Central registry for all modded mobs in the world. Handles tracking,
 * spawning, and transformation of modded mobs.
 *
 * Uses a ConcurrentHashMap so the tracking map can be accessed from any thread.
 */
public class ModdedMobManager {

    private final HardcorePlusYouSureThatsAPassiveMob plugin;

    // Tracks all active modded mobs by their UUID
    private final Map<UUID, ModdedMob> moddedMobs = new ConcurrentHashMap<>();

    // Metadata key used to tag entities as modded
    public static final String MODDED_META_KEY = "hardcoreplus_modded";
    public static final String COMPANION_META_KEY = "hardcoreplus_companion";

    private final Random random = new Random();

    public ModdedMobManager(HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.plugin = plugin;
    }

    /**
     * Spawns a passive mob, tags it as modded, and registers it in the manager.
     *
     * @param location     where to spawn the mob
     * @param passiveType  the disguise passive mob type (e.g. COW, SHEEP)
     * @param hostileType  the hostile mob that will spawn on trigger
     * @param hostileCount how many hostile mobs to spawn
     * @param armored      whether spawned hostiles should have armor
     * @param companionType optional companion type (can be null)
     * @param companionCount number of companions
     * @return the spawned entity, or null if spawning failed
     */
    public Entity spawnModdedMob(Location location,
                                 EntityType passiveType,
                                 EntityType hostileType,
                                 int hostileCount,
                                 boolean armored,
                                 EntityType companionType,
                                 int companionCount) {

        // Validate location has a world
        if (!isValidSpawnLocation(location)) {
            return null;
        }

        Entity entity;

        try {
            entity = location.getWorld().spawnEntity(location, passiveType);
        } catch (Exception e) {
            plugin.getLogger().warning("[HardcorePlus] Failed to spawn " + passiveType + ": " + e.getMessage());
            return null;
        }

        // A non-living result is removed at once, so no untracked, untagged entity is left behind.
        if (!(entity instanceof LivingEntity living)) {
            // Shouldn't happen for passive mobs, but be safe
            entity.remove();
            return null;
        }

        // Set random health within configured range (hearts * 2 = HP)
        double minHP = plugin.getConfigManager().getMinHearts() * 2.0;
        double maxHP = plugin.getConfigManager().getMaxHearts() * 2.0;
        // HP is uniform between the bounds. For example, 10 and 30 hearts give 20.0 to 60.0 HP,
        // and a nextDouble of 0.5 gives 40.0.
        double hp = minHP + random.nextDouble() * (maxHP - minHP);
        AttributeUtil.setMaxHealth(living, hp, plugin.getLogger());

        // Tag entity with metadata so we can identify it,
        // e.g. when killed by other means (command, /kill, etc.)
        entity.setMetadata(MODDED_META_KEY, new FixedMetadataValue(plugin, true));

        // Prevent the mob from despawning over time
        if (entity instanceof Mob mob) {
            mob.setRemoveWhenFarAway(false);
        }

        // Register in our tracking map
        ModdedMob record = new ModdedMob(
                entity.getUniqueId(),
                passiveType,
                hostileType,
                hostileCount,
                armored,
                companionType,
                companionCount
        );
        // Both the tag and this entry are needed. isModdedMob reads the tag, while
        // getModdedMobData and the trigger read this map. Metadata lives in memory only, and
        // cleanup() clears this map.
        moddedMobs.put(entity.getUniqueId(), record);

        plugin.getConfigManager().debugLog("Spawned modded " + passiveType + " → "
                + hostileType + " (hp=" + String.format("%.1f", hp) + ") at " + fmtLoc(location));

        return entity;
    }

    /**
     * Triggers the transformation of a modded mob.
     * Removes the disguise, spawns hostile mobs at the same location,
     * optionally adds companions with armor, hunts the triggering player.
     *
     * @param entity           the modded mob to transform
     * @param triggeringPlayer the player who triggered it (hostile mobs hunt this player)
     */
    public void triggerTransformation(Entity entity, Player triggeringPlayer) {
        ModdedMob data = moddedMobs.get(entity.getUniqueId());
        // A missing or already-triggered record stops here, so a second call for the same mob does
        // nothing.
        if (data == null || data.isTriggered()) return;

        // Mark as triggered so we don't fire twice
        data.setTriggered(true);

        // Location and world are captured before remove(), because every spawn below happens at
        // this point.
        Location loc = entity.getLocation();
        World world = entity.getWorld();

        // Visual/audio effect before removing the disguise
        playTransformEffects(world, loc);

        // Silently remove the old entity
        entity.remove();
        // After this the mob is untracked, and the local data still drives the spawns below.
        moddedMobs.remove(entity.getUniqueId());

        // Spawn the hostile(s)
        int count = Math.max(1, data.getHostileCount());
        for (int i = 0; i < count; i++) {
            spawnHostile(loc, data.getHostileType(), data.isHostileArmored(), triggeringPlayer);
        }

        // Spawn companion(s) if the data called for it
        if (data.getCompanionCount() > 0 && data.getCompanionType() != null) {
            double armorChance = plugin.getConfigManager().getArmorEquipChance();
            for (int i = 0; i < data.getCompanionCount(); i++) {
                Location companionLoc = spreadFrom(loc, 3.0);
                spawnCompanion(companionLoc, data.getCompanionType(), armorChance, triggeringPlayer);
            }
        }

        plugin.getConfigManager().debugLog("Transformed → " + data.getHostileType()
                + " x" + count + " near " + triggeringPlayer.getName());
    }

    // spawn a burst of particles and play a sound at the transformation point
    private void playTransformEffects(World world, Location loc) {
        if (plugin.getConfigManager().isTransformParticles()) {
            ParticleUtil.spawn(world, loc, ParticleUtil.LARGE_SMOKE,
                    20, 0.5, 0.5, 0.5, 0.05);
            ParticleUtil.spawn(world, loc, ParticleUtil.FLAME,
                    15, 0.3, 0.3, 0.3, 0.02);
            ParticleUtil.spawn(world, loc, ParticleUtil.ENCHANTED_HIT,
                    10, 0.4, 0.4, 0.4, 0.01);
        }
        if (plugin.getConfigManager().isTransformSound()) {
            ParticleUtil.playSound(world, loc, ParticleUtil.WITHER_SPAWN, 0.8f, 1.5f);
        }
    }

    private void spawnHostile(Location loc, EntityType type, boolean armored, Player target) {
        // Spawn failures are caught per mob and only logged in debug mode, so one failing type
        // does not stop the remaining spawns.
        try {
            // Slight scatter so multiple hostiles don't spawn on same spot
            Location spawnLoc = spreadFrom(loc, 1.0);
            Entity hostile = loc.getWorld().spawnEntity(spawnLoc, type);

            if (hostile instanceof Mob mob) {
                // Instantly aggro the player who triggered the event
                mob.setTarget(target);
                // Unlike the disguise, spawned hostiles may despawn normally.
                mob.setRemoveWhenFarAway(true);

                if (armored) {
                    String tier = ArmorUtil.getRandomTier(plugin.getConfigManager().getArmorTiers());
                    ArmorUtil.equipArmor(mob, tier,
                            plugin.getConfigManager().getArmorSlotChance());
                }
            }
        } catch (Exception e) {
            plugin.getConfigManager().debugLog("Failed to spawn hostile " + type + ": " + e.getMessage());
        }
    }

    private void spawnCompanion(Location loc, EntityType type, double armorChance, Player target) {
        try {
            Entity companion = loc.getWorld().spawnEntity(loc, type);
            // Tag as companion
            companion.setMetadata(COMPANION_META_KEY, new FixedMetadataValue(plugin, true));

            if (companion instanceof Mob mob) {
                mob.setTarget(target);
                mob.setRemoveWhenFarAway(true);

                // Chance to equip armor based on the configured armor equip chance
                if (random.nextDouble() < armorChance) {
                    String tier = ArmorUtil.getRandomTier(plugin.getConfigManager().getArmorTiers());
                    ArmorUtil.equipArmor(mob, tier,
                            plugin.getConfigManager().getArmorSlotChance());
                }
            }
        } catch (Exception e) {
            plugin.getConfigManager().debugLog("Failed to spawn companion " + type + ": " + e.getMessage());
        }
    }

    // Scatters spawn location slightly so multiple entities don't stack on the same block
    private Location spreadFrom(Location base, double radius) {
        // Distance is uniform in [0, radius), so points cluster towards the centre. Y is kept as
        // is, and the base is cloned so the caller's location is not changed.
        double angle = random.nextDouble() * Math.PI * 2;
        double dist = random.nextDouble() * radius;
        return base.clone().add(Math.cos(angle) * dist, 0, Math.sin(angle) * dist);
    }

    // Returns true if the location is non-null and has a world
    private boolean isValidSpawnLocation(Location loc) {
        return loc != null && loc.getWorld() != null;
    }

    private String fmtLoc(Location l) {
        return l.getWorld().getName() + " " + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ();
    }

    // --- Query methods ---

    public boolean isModdedMob(Entity entity) {
        return entity.hasMetadata(MODDED_META_KEY);
    }

    public ModdedMob getModdedMobData(Entity entity) {
        return moddedMobs.get(entity.getUniqueId());
    }

    public void removeModdedMob(UUID uuid) {
        moddedMobs.remove(uuid);
    }

    public Map<UUID, ModdedMob> getModdedMobs() {
        // This is a read-only view over the live concurrent map, so it reflects later changes.
        return Collections.unmodifiableMap(moddedMobs);
    }

    public int getModdedMobCount() {
        return moddedMobs.size();
    }

    /**
     * Spawns a random modded mob at the given location using registry-selected types.
     * Used by the natural spawn scheduler.
     */
    public void spawnRandomModdedMob(Location location) {
        ConfigManager cfg = plugin.getConfigManager();

        EntityType passive = MobTypeRegistry.getRandomPassiveMob();
        EntityType hostile = MobTypeRegistry.getRandomHostileMob();

        // Decide whether to add companions - otherwise fall back to single
        int companionCount = 0;
        EntityType companionType = null;
        if (random.nextDouble() < cfg.getCompanionSpawnChance()) {
            // This yields 1 up to the configured maximum. A maximum of 3 gives 1, 2 or 3, and a
            // maximum of 0 or less still gives 1.
            companionCount = 1 + random.nextInt(Math.max(1, cfg.getCompanionMaxCount()));
            companionType = MobTypeRegistry.getRandomHostileMob();
        }

        // The same equip chance decides hostile armour here and companion armour at trigger time.
        boolean armored = random.nextDouble() < cfg.getArmorEquipChance();

        // Natural spawns always use one main hostile; any extra numbers come only from companions.
        spawnModdedMob(location, passive, hostile, 1, armored, companionType, companionCount);
    }

    /**
     * Cleanup - clears the internal tracking map.
     * Does NOT remove the actual entities from the world.
     */
    public void cleanup() {
        moddedMobs.clear();
    }
}
