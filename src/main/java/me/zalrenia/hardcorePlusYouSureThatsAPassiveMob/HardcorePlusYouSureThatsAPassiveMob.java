package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.listeners.MobProximityListener;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.listeners.MobSpawnListener;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ConfigManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ModdedMobManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.SpawnScheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main class: spawns passive-looking mobs near players that turn hostile when a player comes close.
 */
public class HardcorePlusYouSureThatsAPassiveMob extends JavaPlugin {

    private ConfigManager configManager;
    private ModdedMobManager moddedMobManager;
    private SpawnScheduler spawnScheduler;

    /**
     * Writes the default config when absent, creates the managers, registers the listeners
     * (their constructors read the managers) and starts natural spawning.
     */
    @Override
    public void onEnable() {
        saveDefaultConfig();
        configManager = new ConfigManager(this);
        moddedMobManager = new ModdedMobManager(this);

        getServer().getPluginManager().registerEvents(new MobProximityListener(this), this);
        getServer().getPluginManager().registerEvents(new MobSpawnListener(this), this);

        spawnScheduler = new SpawnScheduler(this);
        spawnScheduler.start();
    }

    /**
     * Stops natural spawning and clears the tracking map.
     */
    @Override
    public void onDisable() {
        if (spawnScheduler != null) spawnScheduler.stop();
        if (moddedMobManager != null) moddedMobManager.cleanup();
    }

    /** The config values read at enable. */
    public ConfigManager getConfigManager() { return configManager; }

    /** The registry of modded mobs. */
    public ModdedMobManager getModdedMobManager() { return moddedMobManager; }
}
