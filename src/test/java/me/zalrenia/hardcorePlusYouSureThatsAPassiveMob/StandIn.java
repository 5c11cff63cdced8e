package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Loads the plug-in from the test class path's plugin.yml into a new stand-in server, as the
 * server does with a jar in plugins/, after writing the test's config.yml (when one is given).
 */
final class StandIn {

    final Server server;
    final HardcorePlusYouSureThatsAPassiveMob plugin;

    private StandIn(Server server, HardcorePlusYouSureThatsAPassiveMob plugin) {
        this.server = server;
        this.plugin = plugin;
    }

    static StandIn start(Path pluginsFolder, Material ground, String config) throws Exception {
        if (config != null) {
            Path data = Files.createDirectories(pluginsFolder.resolve("HardcorePlusYouSureThatsAPassiveMob"));
            Files.writeString(data.resolve("config.yml"), config);
        }
        Server server = new Server(ground);
        HardcorePlusYouSureThatsAPassiveMob plugin = (HardcorePlusYouSureThatsAPassiveMob)
                server.getPluginManager().loadPlugin(StandIn.class.getClassLoader(), pluginsFolder.toFile());
        server.getPluginManager().enablePlugins();
        return new StandIn(server, plugin);
    }

    static StandIn start(Path pluginsFolder, String config) throws Exception {
        return start(pluginsFolder, Material.GRASS_BLOCK, config);
    }

    /** The entities of the world other than the player. */
    List<Entity> mobs() {
        return server.getWorld().getEntities().stream()
                .filter(e -> e.getType() != EntityType.PLAYER).collect(Collectors.toList());
    }

    /** Spawns a tracked cow that turns into one zombie, at 20.5, 65, 0.5. */
    Entity spawnCow() {
        return plugin.getModdedMobManager().spawnModdedMob(new Location(server.getWorld(), 20.5, 65, 0.5),
                EntityType.COW, EntityType.ZOMBIE, 1, false, null, 0);
    }

    /** Moves the player two blocks west of the entity. */
    void walkUpTo(Entity entity) {
        server.movePlayer(entity.getLocation().getX() - 2, 65, entity.getLocation().getZ());
    }
}
