/*
 * Classifies a sound identifier string into a SoundTier through checks in a fixed order. Player
 * and warden prefixes come first, then the boss and explosion tables, then for entity. paths the
 * non-living, hostile, neutral and passive tables. The first match wins, so order settles overlaps
 * such as entity.tnt., which sits in both the explosion and non-living tables and comes out as
 * EXPLOSION. Remaining non-entity paths become OTHER and unlisted entity paths HOSTILE.
 */
package com.tortelix.util;

import com.tortelix.radar.SoundTier;

import java.util.Set;

/**
 * Maps a Minecraft sound-event identifier to a {@link SoundTier}
 * by matching prefixes of the identifier string.
 *
 * Identifier examples:
 *   entity.player.hurt          → PLAYER
 *   entity.zombie.ambient       → HOSTILE
 *   entity.warden.emerge        → WARDEN
 *   entity.ender_dragon.growl   → BOSS
 *   entity.creeper.primed       → EXPLOSION (special)
 *   entity.tnt.primed           → EXPLOSION
 *   block.anvil.land            → OTHER
 *   entity.experience_orb.pickup→ OTHER
 */
public final class SoundClassifier {

    private SoundClassifier() {}

    // ── Prefix tables ─────────────────────────────────────────────────────────

    private static final Set<String> BOSS_PREFIXES = Set.of(
        "entity.ender_dragon.",
        "entity.wither.",
        "entity.elder_guardian."
    );

    private static final Set<String> EXPLOSION_PREFIXES = Set.of(
        "entity.tnt.",
        "block.tnt."
    );

    /**
     * Every prefix ends with a dot, so entity.wither_skeleton. never matches the boss entry
     * entity.wither. and entity.piglin_brute. never matches the neutral entry entity.piglin.;
     * Set.of iterates in no fixed order, which is harmless within one table since all its prefixes
     * give the same tier.
     */
    private static final Set<String> HOSTILE_PREFIXES = Set.of(
        "entity.zombie.", "entity.zombie_villager.", "entity.husk.", "entity.drowned.",
        "entity.skeleton.", "entity.stray.", "entity.bogged.",
        "entity.creeper.",
        "entity.spider.", "entity.cave_spider.",
        "entity.enderman.", "entity.endermite.",
        "entity.blaze.", "entity.ghast.",
        "entity.witch.",
        "entity.phantom.", "entity.silverfish.",
        "entity.guardian.",
        "entity.evoker.", "entity.vex.", "entity.vindicator.",
        "entity.pillager.", "entity.ravager.",
        "entity.shulker.",
        "entity.hoglin.", "entity.zoglin.", "entity.piglin_brute.",
        "entity.breeze.",
        "entity.slime.", "entity.magma_cube.",
        "entity.wither_skeleton.", "entity.zombified_piglin.",
        "entity.illusioner."
    );

    private static final Set<String> NEUTRAL_PREFIXES = Set.of(
        "entity.wolf.", "entity.piglin.", "entity.bee.",
        "entity.polar_bear.", "entity.llama.", "entity.trader_llama.",
        "entity.panda.", "entity.goat.", "entity.iron_golem."
    );

    private static final Set<String> PASSIVE_PREFIXES = Set.of(
        "entity.cow.", "entity.mooshroom.", "entity.pig.", "entity.sheep.",
        "entity.chicken.", "entity.horse.", "entity.donkey.", "entity.mule.",
        "entity.cat.", "entity.ocelot.", "entity.parrot.", "entity.rabbit.",
        "entity.bat.", "entity.squid.", "entity.glow_squid.", "entity.dolphin.",
        "entity.turtle.", "entity.cod.", "entity.salmon.", "entity.pufferfish.",
        "entity.tropical_fish.", "entity.axolotl.", "entity.strider.",
        "entity.fox.", "entity.frog.", "entity.tadpole.", "entity.allay.",
        "entity.sniffer.", "entity.camel.", "entity.armadillo.",
        "entity.villager.", "entity.wandering_trader.", "entity.snow_golem."
    );

    // Entity-category sounds that are NOT living creatures — skip (OTHER)
    private static final Set<String> NON_LIVING_PREFIXES = Set.of(
        "entity.item.", "entity.item_frame.", "entity.painting.",
        "entity.leash_knot.", "entity.armor_stand.",
        "entity.experience_orb.", "entity.boat.", "entity.chest_boat.",
        "entity.minecart.", "entity.tnt.",
        "entity.firework_rocket.",
        "entity.arrow.", "entity.spectral_arrow.", "entity.trident.",
        "entity.ender_pearl.", "entity.ender_eye.", "entity.egg.", "entity.snowball.",
        "entity.fishing_bobber.", "entity.falling_block.", "entity.lightning_bolt.",
        "entity.wind_charge.", "entity.breeze_wind_charge.",
        "entity.area_effect_cloud.",
        "entity.fireball.", "entity.small_fireball.", "entity.dragon_fireball.",
        "entity.wither_skull."
    );

    // ── Public API ─────────────────────────────────────────────────────────────

    public static SoundTier classifyTier(String soundPath) {
        // A null identifier is treated as OTHER rather than throwing.
        if (soundPath == null) return SoundTier.OTHER;

        // 1. Player
        if (soundPath.startsWith("entity.player.")) return SoundTier.PLAYER;

        // 2. Warden
        if (soundPath.startsWith("entity.warden.")) return SoundTier.WARDEN;

        // 3. Boss
        for (String p : BOSS_PREFIXES)
            if (soundPath.startsWith(p)) return SoundTier.BOSS;

        // 4. Explosion
        for (String p : EXPLOSION_PREFIXES)
            if (soundPath.startsWith(p)) return SoundTier.EXPLOSION;
        // contains matches .explode anywhere in the path, so entity.generic.explode or a block
        // path holding it becomes EXPLOSION; the creeper's primed sound is matched exactly here,
        // before the hostile table claims every other entity.creeper. sound.
        if (soundPath.contains(".explode") || soundPath.equals("entity.creeper.primed"))
            return SoundTier.EXPLOSION;

        // 5. Other entities
        if (soundPath.startsWith("entity.")) {
            // Non-living entities are tested first so a path like entity.item.pickup becomes OTHER
            // instead of falling through to the HOSTILE default.
            for (String p : NON_LIVING_PREFIXES)
                if (soundPath.startsWith(p)) return SoundTier.OTHER;
            // Example: entity.enderman.teleport passes the non-living table, since
            // entity.ender_pearl. and entity.ender_eye. differ right after ender, and then matches
            // entity.enderman. as HOSTILE.
            for (String p : HOSTILE_PREFIXES)
                if (soundPath.startsWith(p)) return SoundTier.HOSTILE;
            for (String p : NEUTRAL_PREFIXES)
                if (soundPath.startsWith(p)) return SoundTier.NEUTRAL;
            for (String p : PASSIVE_PREFIXES)
                if (soundPath.startsWith(p)) return SoundTier.PASSIVE;
            // Any entity. path absent from every table, such as a creature not listed above, lands
            // here as HOSTILE rather than OTHER.
            return SoundTier.HOSTILE; // unknown entity → assume threatening
        }

        // Reached only by paths outside entity. that no earlier check matched; paths containing
        // .explode never get here.
        return SoundTier.OTHER; // block / ambient / music / etc.
    }
}
