/*
 * Resolves a few particle and sound constants by name when the class loads, leaving each one null
 * if the running server lacks every name tried. The spawn and playSound wrappers accept those
 * possibly-null constants directly. They return quietly on a null argument and swallow any
 * exception from the world call, so an unsupported effect simply does nothing.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;

public final class ParticleUtil {

    private ParticleUtil() {}

    public static final Particle LARGE_SMOKE = resolve("LARGE_SMOKE",   "SMOKE_LARGE");
    public static final Particle FLAME       = resolve("FLAME",        "FLAME");
    public static final Particle ENCHANTED_HIT = resolve("ENCHANTED_HIT","CRIT_MAGIC");
    public static final Sound    WITHER_SPAWN = resolveSound("ENTITY_WITHER_SPAWN");

    public static void spawn(World world, Location loc,
                              Particle particle, int count,
                              double ox, double oy, double oz, double extra) {
        if (particle == null || world == null || loc == null) return;
        try { world.spawnParticle(particle, loc, count, ox, oy, oz, extra); }
        catch (Exception ignored) {}
    }

    public static void playSound(World world, Location loc,
                                  Sound sound, float volume, float pitch) {
        if (sound == null || world == null || loc == null) return;
        try { world.playSound(loc, sound, volume, pitch); }
        catch (Exception ignored) {}
    }

    /**
     * Returns null rather than throwing when neither name exists, which spawn's null check relies
     * on.
     */
    private static Particle resolve(String primaryName, String fallbackName) {
        try { return Particle.valueOf(primaryName); } catch (IllegalArgumentException ignored) {}
        try { return Particle.valueOf(fallbackName); } catch (IllegalArgumentException ignored) {}
        return null;
    }

    private static Sound resolveSound(String name) {
        try { return Sound.valueOf(name); } catch (IllegalArgumentException ignored) { return null; }
    }
}
