// Stand-in for the game server's API: a metadata value owned by a plug-in.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

/** A fixed metadata value. */
public class FixedMetadataValue {

    private final JavaPlugin owner;
    private final Object value;

    /** Creates the value for its owning plug-in. */
    public FixedMetadataValue(JavaPlugin owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
