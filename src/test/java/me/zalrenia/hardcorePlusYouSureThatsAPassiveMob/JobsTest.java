/*
 * Runs the plug-in end to end through StandIn. Each test writes its own config.yml, then loads and
 * enables the plug-in on a flat world with one player at 0.5, 65, 0.5. It then advances ticks,
 * moves the player or calls the managers directly, and checks the world's entities, tracking
 * metadata and recorded effects.
 */
package me.zalrenia.hardcorePlusYouSureThatsAPassiveMob;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ConfigManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.managers.ModdedMobManager;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.models.ModdedMob;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.MobTypeRegistry;
import me.zalrenia.hardcorePlusYouSureThatsAPassiveMob.utils.VersionUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Mob;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test a job of the plug-in, each through the stand-in server.
 */
class JobsTest {

    /**
     * JUnit gives each test a new empty folder, so one test's config.yml never reaches another.
     */
    @TempDir
    Path plugins;

    @Test
    void startWritesConfigRunsTheTaskAndStopClearsIt() throws Exception {
        // A null config writes no config.yml, so saveDefaultConfig writes the bundled defaults,
        // which the next assertion reads back.
        StandIn s = StandIn.start(plugins, null);
        Path config = plugins.resolve("HardcorePlusYouSureThatsAPassiveMob/config.yml");
        assertTrue(Files.readString(config).contains("interval-seconds: 120"));
        assertEquals(1, s.server.getScheduler().getPendingTasks().size());
        // Tracks one cow so that disabling has an entry to clear.
        s.spawnCow();

        // Disabling runs onDisable, which stops the scheduler and cleans up the manager.
        s.server.getPluginManager().disablePlugins();

        assertTrue(s.server.getScheduler().getPendingTasks().isEmpty());
        assertEquals(0, s.plugin.getModdedMobManager().getModdedMobCount());
    }

    @Test
    void naturalSpawningPlacesTrackedDisguisesAwayFromThePlayer() throws Exception {
        StandIn s = StandIn.start(plugins, "spawn-rate: {interval-seconds: 1, mobs-per-attempt: 8, radius-around-players: 24}\n"
                + "mob-health: {minimum-hearts: 5, maximum-hearts: 8}\n");
        // One second is 20 ticks here, so after 19 ticks no attempt has run and the twentieth tick
        // must spawn all eight mobs.
        s.server.tick(19);
        assertTrue(s.mobs().isEmpty());
        s.server.tick(1);

        assertEquals(8, s.mobs().size());
        for (Entity e : s.mobs()) {
            Mob mob = (Mob) e;
            assertTrue(MobTypeRegistry.getPassiveMobs().contains(mob.getType()));
            assertTrue(mob.hasMetadata(ModdedMobManager.MODDED_META_KEY));
            assertTrue(MobTypeRegistry.getHostileMobs().contains(
                    s.plugin.getModdedMobManager().getModdedMobData(mob).getHostileType()));
            assertFalse(mob.getRemoveWhenFarAway());
            Location l = mob.getLocation();
            // This is the Chebyshev distance from the player's column at 0.5, 0.5: every mob must
            // land at least 16 blocks out in X or Z.
            assertTrue(Math.max(Math.abs(l.getX() - 0.5), Math.abs(l.getZ() - 0.5)) >= 16);
            double max = mob.getAttribute(Attribute.MAX_HEALTH).getValue();
            // Each heart is two health points, so 5 to 8 hearts gives a maximum health of 10 to
            // 16.
            assertTrue(max >= 10 && max <= 16, "max health " + max);
        }
    }

    @Test
    void approachingADisguiseTurnsItIntoAHostileHuntingThePlayer() throws Exception {
        // Companions and armour are off, so the single hostile is the only entity after
        // transforming.
        StandIn s = StandIn.start(plugins, "spawn-rate: {interval-seconds: 1}\n"
                + "companion-spawn-chance: 0.0\narmor-equip-chance: 0.0\n");
        s.server.tick(20);
        Entity disguise = s.mobs().get(0);
        EntityType hostileType = s.plugin.getModdedMobManager().getModdedMobData(disguise).getHostileType();

        // Moving two blocks west fires a PlayerMoveEvent, but the disguise stays until the next
        // tick.
        s.walkUpTo(disguise);
        assertTrue(disguise.isValid());
        s.server.tick(1);

        assertFalse(disguise.isValid());
        assertEquals(0, s.plugin.getModdedMobManager().getModdedMobCount());
        Mob hostile = (Mob) s.mobs().get(0);
        assertEquals(List.of(hostileType), s.mobs().stream().map(Entity::getType).toList());
        assertEquals(s.server.getPlayer(), hostile.getTarget());
        Location from = disguise.getLocation();
        // The hostile must appear within one block horizontally of where the disguise stood.
        assertTrue(Math.hypot(hostile.getLocation().getX() - from.getX(), hostile.getLocation().getZ() - from.getZ()) < 1);
        // With particles and sound on, the transform records four effects, and the fourth is the
        // wither spawn sound.
        assertEquals(4, s.server.getWorld().getEffects().size());
        assertTrue(s.server.getWorld().getEffects().get(3).contains("ENTITY_WITHER_SPAWN"));
    }

    @Test
    void aDisguiseThatDiesIsUntracked() throws Exception {
        StandIn s = StandIn.start(plugins, "spawn-rate: {interval-seconds: 1}\n");
        s.server.tick(20);

        // kill fires an EntityDeathEvent and then removes the mob, and the tracking entry must be
        // gone afterwards.
        s.server.kill((Mob) s.mobs().get(0));

        assertEquals(0, s.plugin.getModdedMobManager().getModdedMobCount());
    }

    @Test
    void configurationAndMessagesComeFromConfigYml() throws Exception {
        StandIn s = StandIn.start(plugins, "trigger-radius: 3.5\nworld-blacklist: [nether]\n"
                + "armor-tiers: [gold]\ntransform-sound: false\n"
                + "messages: {prefix: '&8[X] ', hello: '&aHi %name%, %name%'}\n");
        ConfigManager cfg = s.plugin.getConfigManager();

        assertEquals(3.5, cfg.getTriggerRadius());
        assertEquals(List.of("nether"), cfg.getWorldBlacklist());
        assertEquals(List.of("gold"), cfg.getArmorTiers());
        assertFalse(cfg.isTransformSound());
        // getMessage puts the prefix first, turns each & colour code into § and replaces every
        // %name% with Steve.
        assertEquals("§8[X] §aHi Steve, Steve", cfg.getMessage("hello", "%name%", "Steve"));
        // getRawMessage translates colours but adds no prefix and leaves placeholders as written.
        assertEquals("§aHi %name%, %name%", cfg.getRawMessage("hello"));
    }

    @Test
    void aManualSpawnTransformsIntoArmouredHostilesAndCompanions() throws Exception {
        StandIn s = StandIn.start(plugins, "armor-tiers: [diamond]\narmor-slot-chance: 1.0\n"
                + "armor-equip-chance: 1.0\n");
        ModdedMobManager manager = s.plugin.getModdedMobManager();
        // The cow at 20.5, 65, 0.5 becomes three zombies, with companions on and two skeletons as
        // companions.
        Entity cow = manager.spawnModdedMob(new Location(s.server.getWorld(), 20.5, 65, 0.5),
                EntityType.COW, EntityType.ZOMBIE, 3, true, EntityType.SKELETON, 2);
        ModdedMob data = manager.getModdedMobData(cow);
        assertTrue(manager.isModdedMob(cow));

        manager.triggerTransformation(cow, s.server.getPlayer());

        assertTrue(data.isTriggered());
        assertFalse(cow.isValid());
        List<Entity> zombies = s.mobs().stream().filter(e -> e.getType() == EntityType.ZOMBIE).toList();
        List<Entity> skeletons = s.mobs().stream().filter(e -> e.getType() == EntityType.SKELETON).toList();
        assertEquals(3, zombies.size());
        assertEquals(2, skeletons.size());
        for (Entity e : s.mobs()) {
            Mob mob = (Mob) e;
            assertEquals(s.server.getPlayer(), mob.getTarget());
            // Only the skeletons carry the companion metadata.
            assertEquals(skeletons.contains(mob), mob.hasMetadata(ModdedMobManager.COMPANION_META_KEY));
            // Every mob lands within three blocks horizontally of the cow's spot.
            assertTrue(Math.hypot(mob.getLocation().getX() - 20.5, mob.getLocation().getZ() - 0.5) < 3);
            // getArmorContents runs boots, leggings, chestplate, helmet, and a slot chance of 1.0
            // fills all four from the diamond tier.
            assertArrayEquals(new Material[] {Material.DIAMOND_BOOTS, Material.DIAMOND_LEGGINGS,
                    Material.DIAMOND_CHESTPLATE, Material.DIAMOND_HELMET},
                    Arrays.stream(mob.getEquipment().getArmorContents()).map(ItemStack::getType).toArray());
            // A new float[4] is all zeros, so no armour piece may drop.
            assertArrayEquals(new float[4], mob.getEquipment().getArmorDropChances());
        }
    }

    @Test
    void mobTypesResolveThroughAliasesAndKeepPassiveApartFromHostile() throws Exception {
        StandIn.start(plugins, "");
        // mushroom_cow is accepted as an alias, while an unknown name gives null.
        assertEquals(EntityType.MOOSHROOM, MobTypeRegistry.fromString("mushroom_cow"));
        assertNull(MobTypeRegistry.fromString("dragon"));
        assertTrue(MobTypeRegistry.isValidPassiveMob("Mooshroom"));
        assertFalse(MobTypeRegistry.isValidHostileMob("cow"));
        assertTrue(MobTypeRegistry.isValidHostileMob("zombie"));
        assertTrue(MobTypeRegistry.getPassiveMobNames().contains("mooshroom"));
    }

    @Test
    void versionIsReadFromTheServer() throws Exception {
        StandIn.start(plugins, "");
        // The server reports 1.21.4-R0.1-SNAPSHOT, and only the part before the first dash is
        // expected.
        assertEquals("1.21.4", VersionUtil.asString());
        assertTrue(VersionUtil.isAtLeast1_21_4());
    }
}
