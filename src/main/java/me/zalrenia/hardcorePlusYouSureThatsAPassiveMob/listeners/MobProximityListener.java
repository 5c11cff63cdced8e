/*
 * Turns player movement into transformation requests for nearby disguised mobs. A move only leads
 * to an entity scan when the player enters a new block, is in a world not on the blacklist, and at
 * least one modded mob is tracked. Each untriggered modded mob within the trigger radius gets its
 * transformation scheduled for a later server tick. A shared set of mob UUIDs stops one mob from
 * being scheduled twice while its task is pending, and the task clears the entry when it ends.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.listeners;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.HardcorePlusYouSureThatsAPassiveMob;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ModdedMobManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.models.ModdedMob;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Listens for player movement and checks nearby entities for modded mobs.
 * Designed to be lightweight - only operates when player moves blocks.
 */
public class MobProximityListener implements Listener {

    private final HardcorePlusYouSureThatsAPassiveMob plugin;
    private final ModdedMobManager mobManager;
    private final BukkitScheduler scheduler;
    /**
     * UUIDs of mobs with a pending transformation task; added in processPotentialMob and removed
     * when the task finishes.
     */
    private final Set<UUID> processingMobs = ConcurrentHashMap.newKeySet();

    private final List<String> worldBlacklist;

    public MobProximityListener(HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.plugin = plugin;
        this.mobManager = plugin.getModdedMobManager();
        this.scheduler = plugin.getServer().getScheduler();
        this.worldBlacklist = plugin.getConfigManager().getWorldBlacklist();
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent event) {
        Location from = event.getFrom();
        Location to = event.getTo();

        // Block coordinates are compared, so turning the head or stepping from x=10.2 to x=10.9
        // stays in block 10 and returns early.
        if (from.getBlockX() == to.getBlockX()
                && from.getBlockY() == to.getBlockY()
                && from.getBlockZ() == to.getBlockZ()) {
            return;
        }

        Player player = event.getPlayer();
        World world = player.getWorld();

        if (worldBlacklist.contains(world.getName())) {
            return;
        }

        if (mobManager.getModdedMobCount() == 0) {
            return;
        }

        double radius = plugin.getConfigManager().getTriggerRadius();

        // The radius is a half-extent per axis, so a radius of 8 scans a 16-block box around the
        // player, not a sphere.
        for (Entity entity : player.getNearbyEntities(radius, radius, radius)) {
            processPotentialMob(entity, player);
        }
    }

    private void processPotentialMob(Entity entity, Player player) {
        UUID entityId = entity.getUniqueId();

        if (!mobManager.isModdedMob(entity)) {
            return;
        }

        if (processingMobs.contains(entityId)) {
            return;
        }

        ModdedMob mobData = mobManager.getModdedMobData(entity);
        if (mobData == null || mobData.isTriggered()) {
            return;
        }

        // add returns false when the UUID is already present, so only the caller that inserts it
        // schedules the task.
        if (!processingMobs.add(entityId)) {
            return;
        }

        scheduleTransformation(entity, player, entityId);
    }

    private void scheduleTransformation(Entity mob, Player player, UUID mobId) {
        scheduler.runTask(plugin, () -> {
            try {
                // The task runs on a later tick, so the mob may have died or been removed in the
                // meantime.
                if (mob.isValid() && !mob.isDead()) {
                    mobManager.triggerTransformation(mob, player);
                }
            } finally {
                // Done in finally so the UUID is released even if triggerTransformation throws;
                // otherwise this mob would stay blocked from being scheduled again.
                processingMobs.remove(mobId);
            }
        });
    }
}
