// Stand-in for the game server's API: handler order.
package org.bukkit.event;

/** Handler priorities, in the order they run. */
public enum EventPriority { LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR }
