package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.listeners;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.HardcorePlusYouSureThatsAPassiveMob;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ModdedMobManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Listens for entity death events to clean up modded mob tracking data.
 * Note: We do not hook CreatureSpawnEvent here since we spawn mobs manually,
 * but this listener handles cleanup when modded mobs are killed naturally.
 */
public class MobSpawnListener implements Listener {

    private final HardcorePlusYouSureThatsAPassiveMob plugin;

    public MobSpawnListener(HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.plugin = plugin;
    }

    /**
     * Clean up tracking data when a modded mob dies for any reason.
     * This prevents memory leaks from stale UUID entries.
     *
     * MONITOR priority runs last, after all other handlers, ensuring
     * we get the final word on cleanup regardless of cancellations.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = false)
    public void onEntityDeath(EntityDeathEvent event) {
        // The manager is looked up per event rather than stored, so whichever instance the plugin
        // holds at death time is used.
        ModdedMobManager manager = plugin.getModdedMobManager();

        // Identity comes from the metadata tag, and removing a UUID that has no map entry does
        // nothing.
        if (manager.isModdedMob(event.getEntity())) {
            manager.removeModdedMob(event.getEntity().getUniqueId());
            plugin.getConfigManager().debugLog(
                    "Modded mob " + event.getEntityType() + " died without triggering.");
        }
    }
}
