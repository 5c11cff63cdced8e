// Stand-in for the game server's API: one attribute's value on an entity.
package org.bukkit.attribute;

/**
 * An attribute value on one entity.
 */
public class AttributeInstance {

    private double baseValue;

    /** Creates the instance with a base value. */
    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    /** Sets the base value. */
    public void setBaseValue(double value) { this.baseValue = value; }

    /** The value in force (no modifiers here, so the base value). */
    public double getValue() { return baseValue; }
}
