// Stand-in for the game server's API: the particles the plug-in looks up.
package org.bukkit;

/** Particle types. */
public enum Particle { LARGE_SMOKE, FLAME, ENCHANTED_HIT }
