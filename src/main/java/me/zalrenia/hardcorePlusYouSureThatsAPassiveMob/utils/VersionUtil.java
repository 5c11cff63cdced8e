/*
 * Parses the server's Bukkit version once at class load into minor and patch numbers, and answers
 * version-threshold checks from them.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils;

import org.bukkit.Bukkit;

public final class VersionUtil {

    private VersionUtil() {}

    private static final int minor;
    private static final int patch;

    static {
        // For example, "1.21.4-R0.1-SNAPSHOT" becomes "1.21.4", giving minor 21 and patch 4. A
        // missing or non-numeric part keeps the defaults 20 and 0, but a minor parsed before a
        // failing patch is kept.
        String ver = Bukkit.getBukkitVersion().split("-")[0];
        String[] parts = ver.split("\\.");
        int m = 20;
        int p = 0;
        try {
            m = Integer.parseInt(parts[1]);
            if (parts.length >= 3) p = Integer.parseInt(parts[2]);
        } catch (Exception ignored) {}
        minor = m;
        patch = p;
    }

    public static int getMinor() { return minor; }
    public static int getPatch() { return patch; }

    public static boolean isAtLeast1_21()   { return minor >= 21; }

    public static boolean isAtLeast1_21_4() {
        return minor > 21 || (minor == 21 && patch >= 4);
    }

    public static boolean isAtLeast1_20_5() {
        return minor > 20 || (minor == 20 && patch >= 5);
    }

    public static String asString() { return "1." + minor + "." + patch; }
}
