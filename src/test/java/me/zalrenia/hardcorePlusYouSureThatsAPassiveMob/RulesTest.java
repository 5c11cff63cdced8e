/*
 * Starts the plug-in through StandIn with a small config.yml and checks the edges the main flows
 * depend on. These are where spawning and triggering stop, how often a disguise fires, which
 * defaults fill absent keys, and how bad spawn requests and armour tiers are handled.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ConfigManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ModdedMobManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.ArmorUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest {

    /**
     * A fresh folder per test keeps configs apart.
     */
    @TempDir
    Path plugins;

    @Test
    void aBlacklistedWorldGetsNoSpawnAndNoTrigger() throws Exception {
        StandIn s = StandIn.start(plugins, "world-blacklist: [world]\nspawn-rate: {interval-seconds: 1}\n");
        // Forty ticks allow two attempts at a one-second interval, and none may spawn in the
        // blacklisted world.
        s.server.tick(40);
        assertTrue(s.mobs().isEmpty());

        // A direct spawn still works and is tracked there; only approaching it must not transform
        // it.
        Entity cow = s.spawnCow();
        s.walkUpTo(cow);
        s.server.tick(1);
        assertTrue(cow.isValid());
        assertEquals(1, s.plugin.getModdedMobManager().getModdedMobCount());
    }

    @Test
    void anIntervalOfZeroStartsNoTask() throws Exception {
        StandIn s = StandIn.start(plugins, "spawn-rate: {interval-seconds: 0}\n");
        assertTrue(s.server.getScheduler().getPendingTasks().isEmpty());
    }

    @Test
    void groundWithNothingSolidOnTopGetsNoSpawn() throws Exception {
        // Water ground is not solid, so in 40 ticks the spawn search must find no place.
        StandIn s = StandIn.start(plugins, Material.WATER, "spawn-rate: {interval-seconds: 1}\n");
        s.server.tick(40);
        assertTrue(s.mobs().isEmpty());
    }

    @Test
    void aMobFiresOnceAndOnlyOnABlockCrossingWithinTheRadius() throws Exception {
        StandIn s = StandIn.start(plugins, "trigger-radius: 2.0\n");
        // The cow will stand at 20.5 and the radius is 2, so the player starts exactly on the
        // radius.
        s.server.movePlayer(18.5, 65, 0.5);
        Entity cow = s.spawnCow();
        // 18.9 stays in block 18, so this move ends 1.6 blocks away but crosses no block and must
        // not fire.
        s.server.movePlayer(18.9, 65, 0.5);
        // This move crosses into block 17 but ends 3 blocks away, outside the radius.
        s.server.movePlayer(17.5, 65, 0.5);
        s.server.tick(1);
        assertTrue(cow.isValid());

        // Crossing into block 19 at 1 block away fires; the later crossings are also within the
        // radius, yet only one zombie may result.
        s.server.movePlayer(19.5, 65, 0.5);
        s.server.movePlayer(18.5, 65, 0.5);
        s.server.tick(1);
        s.server.movePlayer(19.5, 65, 0.5);
        s.server.tick(1);

        assertFalse(cow.isValid());
        assertEquals(List.of(EntityType.ZOMBIE), s.mobs().stream().map(Entity::getType).toList());
    }

    @Test
    void disabledEffectsPlayNothing() throws Exception {
        // With both effects off the transform still happens, leaving one mob, but the world
        // records no effect.
        StandIn s = StandIn.start(plugins, "transform-particles: false\ntransform-sound: false\n");
        s.walkUpTo(s.spawnCow());
        s.server.tick(1);
        assertEquals(1, s.mobs().size());
        assertTrue(s.server.getWorld().getEffects().isEmpty());
    }

    @Test
    void missingKeysTakeTheCodesDefaults() throws Exception {
        // A written file stops the bundled defaults being saved, so every other key is absent, and
        // an empty tier list also falls back to all four tiers.
        StandIn s = StandIn.start(plugins, "armor-tiers: []\n");
        ConfigManager cfg = s.plugin.getConfigManager();
        assertEquals(List.of(), cfg.getWorldBlacklist());
        assertEquals(10.0, cfg.getMinHearts());
        assertEquals(30.0, cfg.getMaxHearts());
        assertEquals(120, cfg.getSpawnIntervalSeconds());
        assertEquals(1, cfg.getMobsPerAttempt());
        assertEquals(48, cfg.getRadiusAroundPlayers());
        assertEquals(8.0, cfg.getTriggerRadius());
        assertEquals(0.35, cfg.getCompanionSpawnChance());
        assertEquals(3, cfg.getCompanionMaxCount());
        assertEquals(0.25, cfg.getArmorEquipChance());
        assertEquals(0.6, cfg.getArmorSlotChance());
        assertEquals(List.of("leather", "iron", "gold", "diamond"), cfg.getArmorTiers());
        assertFalse(cfg.isDebug());
        assertTrue(cfg.isTransformParticles() && cfg.isTransformSound());
        // An unknown message key gives the prefix and a not-found text naming the key.
        assertEquals("§8[§cHardcorePlus§8] §cMessage not found: nope", cfg.getMessage("nope"));
    }

    @Test
    void spawnModdedMobRefusesAWorldlessLocationAndANonLivingType() throws Exception {
        StandIn s = StandIn.start(plugins, "");
        ModdedMobManager manager = s.plugin.getModdedMobManager();
        // A location without a world gives null.
        assertNull(manager.spawnModdedMob(new Location(null, 0, 65, 0), EntityType.COW, EntityType.ZOMBIE, 1, false, null, 0));
        // ARROW is not a living type, so the request gives null and leaves nothing in the world.
        assertNull(manager.spawnModdedMob(new Location(s.server.getWorld(), 20, 65, 0),
                EntityType.ARROW, EntityType.ZOMBIE, 1, false, null, 0));
        assertTrue(s.mobs().isEmpty());
        assertEquals(0, manager.getModdedMobCount());
    }

    @Test
    void anUnknownTierGivesIronAndASlotChanceOfZeroEquipsNothing() throws Exception {
        StandIn s = StandIn.start(plugins, "");
        Mob zombie = (Mob) s.server.getWorld().spawnEntity(new Location(s.server.getWorld(), 5, 65, 5), EntityType.ZOMBIE);
        // A slot chance of 0 leaves all four armour slots empty.
        ArmorUtil.equipArmor(zombie, "Mithril", 0.0);
        assertTrue(Arrays.stream(zombie.getEquipment().getArmorContents()).allMatch(Objects::isNull));

        // An unknown tier name falls back to iron, here in all four slots.
        ArmorUtil.equipArmor(zombie, "Mithril", 1.0);
        assertEquals(List.of(Material.IRON_BOOTS, Material.IRON_LEGGINGS, Material.IRON_CHESTPLATE, Material.IRON_HELMET),
                Arrays.stream(zombie.getEquipment().getArmorContents()).map(ItemStack::getType).toList());
        // An empty tier list also gives iron.
        assertEquals("iron", ArmorUtil.getRandomTier(List.of()));
    }
}
