// Stand-in for the game server's API: the base of all events.
package org.bukkit.event;

/** An event that the plug-in manager hands to listeners. */
public abstract class Event {
}
