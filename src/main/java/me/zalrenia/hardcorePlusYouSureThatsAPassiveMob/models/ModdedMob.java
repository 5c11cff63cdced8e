/*
 * Holds the settings tied to one entity, keyed by its UUID: a passive type, a hostile type with a
 * count and an armored flag, and a companion type with a count, plus a triggered flag. Every field
 * except triggered is final and set once by the constructor. The constructor checks nothing, so
 * null types and zero or negative counts pass through unchanged.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.models;

import java.util.UUID;

import org.bukkit.entity.EntityType;

/**
 * Represents a modded mob with its configuration and spawn state.
 */
public class ModdedMob {
    
    private final UUID entityUUID;
    private final EntityType passiveType;
    private final EntityType hostileType;
    private final int hostileCount;
    private final boolean hostileArmored;
    private final EntityType companionType;
    private final int companionCount;
    /**
     * The only mutable state. It starts false in the constructor and changes only through
     * setTriggered, which accepts any value and does not guard against being set twice.
     */
    private boolean triggered;
    
    public ModdedMob(UUID entityUUID, EntityType passiveType, EntityType hostileType,
                     int hostileCount, boolean hostileArmored, EntityType companionType, int companionCount) {
        this.entityUUID = entityUUID;
        this.passiveType = passiveType;
        this.hostileType = hostileType;
        this.hostileCount = hostileCount;
        this.hostileArmored = hostileArmored;
        this.companionType = companionType;
        this.companionCount = companionCount;
        this.triggered = false;
    }
    
    public UUID getEntityUUID() {
        return entityUUID;
    }
    
    public EntityType getPassiveType() {
        return passiveType;
    }
    
    public EntityType getHostileType() {
        return hostileType;
    }
    
    public int getHostileCount() {
        return hostileCount;
    }
    
    public boolean isHostileArmored() {
        return hostileArmored;
    }
    
    public EntityType getCompanionType() {
        return companionType;
    }
    
    public int getCompanionCount() {
        return companionCount;
    }
    
    public boolean isTriggered() {
        return triggered;
    }
    
    public void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }
}
