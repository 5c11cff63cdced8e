// Stand-in for the game server: one flat world, one player, a tick-driven scheduler, and the
// plug-ins found in plugins/, driven by commands read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The stand-in server. {@code java -jar} on its jar, in a folder holding plugins/, loads each jar
 * there from its plugin.yml, enables it and reads commands: {@code tick N}, {@code tp X Y Z},
 * {@code list}, {@code kill N} and {@code stop}.
 */
public class Server {

    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
    }

    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager(this);
    private final World world;
    private final Player player;

    /** Creates the world "world" on the given ground, with one player at 0.5, 65, 0.5. */
    public Server(Material ground) {
        world = new World("world", ground);
        player = new Player("Player", new Location(world, 0.5, World.GROUND_Y + 1, 0.5));
        Bukkit.setServer(this);
    }

    /** The scheduler. */
    public BukkitScheduler getScheduler() { return scheduler; }

    /** The plug-in manager. */
    public PluginManager getPluginManager() { return pluginManager; }

    /** The players online. */
    public Collection<Player> getOnlinePlayers() { return List.of(player); }

    /** The server's version string. */
    public String getBukkitVersion() { return "1.21.4-R0.1-SNAPSHOT"; }

    /** The only world. */
    public World getWorld() { return world; }

    /** The only player. */
    public Player getPlayer() { return player; }

    /** Runs {@code ticks} ticks of the scheduler. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    /**
     * Moves the player there and calls a PlayerMoveEvent, while the player stands at the new spot;
     * a cancelled event puts the player back.
     */
    public void movePlayer(double x, double y, double z) {
        Location from = player.getLocation();
        player.teleport(new Location(world, x, y, z));
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, player.getLocation());
        pluginManager.callEvent(event);
        if (event.isCancelled()) player.teleport(from);
    }

    /** Kills a living entity: an EntityDeathEvent, then it leaves the world. */
    public void kill(LivingEntity entity) {
        entity.setDead();
        pluginManager.callEvent(new EntityDeathEvent(entity));
        entity.remove();
    }

    /** Runs one command line; false for {@code stop}. */
    public boolean command(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "tick" -> tick(Integer.parseInt(a[1]));
                case "tp" -> movePlayer(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "list" -> world.getEntities().forEach(e -> System.out.println(describe(e)));
                case "kill" -> world.getEntities().stream()
                        .filter(e -> e.getEntityId() == Integer.parseInt(a[1]) && e instanceof LivingEntity)
                        .findFirst()
                        .ifPresentOrElse(e -> kill((LivingEntity) e), () -> System.out.println("No living entity " + a[1]));
                case "stop" -> {
                    return false;
                }
                default -> System.out.println("Commands: tick N, tp X Y Z, list, kill N, stop");
            }
        } catch (RuntimeException e) {
            System.out.println("Bad command: " + line + " (" + e + ")");
        }
        return true;
    }

    private static String describe(Entity e) {
        Location l = e.getLocation();
        StringBuilder s = new StringBuilder("#" + e.getEntityId() + " " + e.getType() + " at "
                + l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
        if (e instanceof LivingEntity living) {
            s.append(String.format(" health %.1f/%.1f", living.getHealth(),
                    living.getAttribute(Attribute.MAX_HEALTH).getValue()));
            s.append(" armour ").append(Arrays.stream(living.getEquipment().getArmorContents())
                    .map(i -> i == null ? "-" : i.getType().name()).toList());
        }
        if (e instanceof Mob mob && mob.getTarget() instanceof Player target) {
            s.append(" target ").append(target.getName());
        }
        return s.append(" meta ").append(e.getMetadataKeys()).toString();
    }

    /** Starts the stand-in server in the current folder. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(Material.GRASS_BLOCK);
        File pluginsFolder = new File("plugins");
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
            server.pluginManager.loadPlugin(loader, pluginsFolder);
        }
        server.pluginManager.enablePlugins();
        System.out.println("Stand-in server ready. Commands: tick N, tp X Y Z, list, kill N, stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.command(line)) {
            // each command has run
        }
        server.pluginManager.disablePlugins();
    }
}
