// Stand-in for the game server's API: loads plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads, enables and disables plug-ins, and calls event handlers by priority.
 */
public class PluginManager {

    private record Handler(Listener listener, Method method, EventHandler info) {}

    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    /** Creates the manager of a server. */
    public PluginManager(Server server) { this.server = server; }

    /**
     * Reads plugin.yml from the class loader, creates its {@code main} class and gives it the data
     * folder {@code pluginsFolder/<name>}.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException, IOException {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("No plugin.yml");
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(pluginsFolder, name));
        plugins.add(plugin);
        return plugin;
    }

    /** Enables every loaded plug-in. */
    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.getLogger().info("Enabling " + plugin.getClass().getSimpleName());
            plugin.onEnable();
        }
    }

    /** Disables every loaded plug-in. */
    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            plugin.getLogger().info("Disabling " + plugin.getClass().getSimpleName());
            plugin.onDisable();
        }
    }

    /** Registers the listener's {@link EventHandler} methods. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method, info));
            }
        }
        handlers.sort(Comparator.comparing(h -> h.info().priority()));
    }

    /** Runs the handlers that take this event, by priority. */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
            if (h.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled()) continue;
            try {
                h.method().invoke(h.listener(), event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(),
                        e instanceof InvocationTargetException ite ? ite.getCause() : e);
            }
        }
    }
}
