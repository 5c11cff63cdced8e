package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers;

import java.util.List;
import java.util.Random;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.HardcorePlusYouSureThatsAPassiveMob;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Periodically spawns modded mobs near players using a synchronous Bukkit task.
 * Respects world blacklist and location validation.
 */
public class SpawnScheduler {

    private final HardcorePlusYouSureThatsAPassiveMob plugin;
    private BukkitTask task;
    private final Random random = new Random();

    public SpawnScheduler(HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.plugin = plugin;
    }

    /**
     * Starts the repeating spawn task. Does nothing if a task is already running.
     */
    public void start() {
        int interval = plugin.getConfigManager().getSpawnIntervalSeconds();

        if (interval <= 0) {
            plugin.getLogger().info("[HardcorePlus] Natural spawning is disabled (interval set to 0).");
            return;
        }

        // The multiply is done in long, so 120 seconds gives 2400 ticks. The first run also waits
        // one full interval.
        long ticks = interval * 20L; // 20 ticks per second

        if (task != null) {
            return;
        }

        // The task runs on the main thread, so world and entity calls in attemptSpawn are
        // permitted.
        task = Bukkit.getScheduler().runTaskTimer(plugin, this::attemptSpawn, ticks, ticks);
        plugin.getLogger().info("[HardcorePlus] Spawn scheduler started. Interval: " + interval + "s");
    }

    /** Stops the scheduler task. */
    public void stop() {
        if (task != null && !task.isCancelled()) {
            task.cancel();
            task = null;
        }
    }

    private void attemptSpawn() {
        int mobsPerAttempt = plugin.getConfigManager().getMobsPerAttempt();
        // These are read on each run, so a reload takes effect at the next interval.
        List<String> worldBlacklist = plugin.getConfigManager().getWorldBlacklist();

        for (Player player : Bukkit.getOnlinePlayers()) {
            World world = player.getWorld();

            // Skip blacklisted worlds quietly
            if (worldBlacklist.contains(world.getName())) continue;

            // Each player gets their own attempts, so players standing close together get more
            // spawns in that area. A count of zero or less spawns nothing.
            for (int i = 0; i < mobsPerAttempt; i++) {
                Location spawnLoc = findValidSpawnLocation(player);
                if (spawnLoc != null) {
                    plugin.getModdedMobManager().spawnRandomModdedMob(spawnLoc);
                    plugin.getConfigManager().debugLog("Natural spawn attempt near " + player.getName() + " at " + spawnLoc);
                }
            }
        }
    }

    /**
     * Tries up to 15 times to find a valid spawn location around the player.
     * Valid means: solid ground below, non-solid blocks at feet and head level, within configured radius.
     *
     * @return valid Location or null if no spot found after 15 tries
     */
    private Location findValidSpawnLocation(Player player) {
        int radius = plugin.getConfigManager().getRadiusAroundPlayers();
        int minRadius = 16; // Don't spawn too close to the player

        Location base = player.getLocation();
        World world = base.getWorld();

        for (int attempt = 0; attempt < 15; attempt++) {
            // Pick a random offset within the outer radius
            int dx = (int) ((random.nextDouble() * 2 - 1) * radius);
            int dz = (int) ((random.nextDouble() * 2 - 1) * radius);

            // Enforce minimum distance from player
            if (Math.abs(dx) < minRadius && Math.abs(dz) < minRadius) continue;

            int x = base.getBlockX() + dx;
            int z = base.getBlockZ() + dz;

            // Find highest block at this X/Z.
            // Y of (highest block + 1) gives the first block above ground.
            Location testLoc = world.getHighestBlockAt(x, z).getLocation().add(0.5, 1, 0.5);
            Block below = world.getBlockAt(testLoc.getBlockX(), testLoc.getBlockY() - 1, testLoc.getBlockZ());
            Block at = world.getBlockAt(testLoc.getBlockX(), testLoc.getBlockY(), testLoc.getBlockZ());
            Block above = world.getBlockAt(testLoc.getBlockX(), testLoc.getBlockY() + 1, testLoc.getBlockZ());

            // Must have solid ground below, and two non-solid spaces for the mob
            if (below.getType().isSolid()
                    && !at.getType().isSolid()
                    && !above.getType().isSolid()) {
                testLoc.setWorld(world);
                return testLoc;
            }
        }

        return null; // Couldn't find a valid spot - that's okay, try again next interval
    }
}
