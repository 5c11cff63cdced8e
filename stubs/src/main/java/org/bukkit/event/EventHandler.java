// Stand-in for the game server's API: marks a listener method as an event handler.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method of a {@link Listener} that takes one event. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /** When the handler runs among others; LOWEST first, MONITOR last. */
    EventPriority priority() default EventPriority.NORMAL;

    /** Whether the handler is skipped for a cancelled event. */
    boolean ignoreCancelled() default false;
}
