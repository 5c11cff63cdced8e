// Stand-in for the game server's API: entity attributes.
package org.bukkit.attribute;

/** Entity attributes. */
public enum Attribute { MAX_HEALTH }
