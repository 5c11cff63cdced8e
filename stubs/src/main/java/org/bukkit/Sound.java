// Stand-in for the game server's API: the sounds the plug-in looks up.
package org.bukkit;

/** Sound types. */
public enum Sound { ENTITY_WITHER_SPAWN }
