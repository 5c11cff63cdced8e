// Stand-in for the game server's API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * A plug-in's main class; the stand-in server creates it from plugin.yml and calls {@link #init}.
 */
public abstract class JavaPlugin {

    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /** Hands the plug-in its server, name and data folder; called once by the loader. */
    public final void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
    }

    /** Called when the plug-in is enabled. */
    public void onEnable() {
    }

    /** Called when the plug-in is disabled. */
    public void onDisable() {
    }

    /** The server that loaded the plug-in. */
    public Server getServer() { return server; }

    /** The plug-in's logger. */
    public Logger getLogger() { return logger; }

    /** The plug-in's data folder. */
    public File getDataFolder() { return dataFolder; }

    /** config.yml of the data folder, read on the first call. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = FileConfiguration.load(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File target = new File(dataFolder, "config.yml");
        if (target.exists()) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null) throw new IllegalArgumentException("The plug-in holds no config.yml");
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            logger.severe("Could not save config.yml: " + e.getMessage());
        }
    }
}
