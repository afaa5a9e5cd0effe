/*
 * Checks classifyTier, which turns a sound id's path into a SoundTier: a sample from each table,
 * names that share a prefix, explosions ahead of their entity's tier, entity ids in no table, and
 * non-entity or null ids.
 */
package com.tortelix.util;

import static com.tortelix.util.SoundClassifier.classifyTier;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tortelix.radar.SoundTier;

import org.junit.jupiter.api.Test;

class SoundClassifierTest {

    @Test
    void eachTableGivesItsTier() {
        assertEquals(SoundTier.PLAYER, classifyTier("entity.player.hurt"));
        assertEquals(SoundTier.WARDEN, classifyTier("entity.warden.emerge"));
        assertEquals(SoundTier.BOSS, classifyTier("entity.ender_dragon.growl"));
        assertEquals(SoundTier.HOSTILE, classifyTier("entity.zombie.ambient"));
        assertEquals(SoundTier.NEUTRAL, classifyTier("entity.wolf.growl"));
        assertEquals(SoundTier.PASSIVE, classifyTier("entity.cow.ambient"));
    }

    @Test
    void aPrefixNeverMatchesALongerName() {
        // entity.piglin. is neutral; entity.piglin_brute. is its own hostile entry.
        assertEquals(SoundTier.HOSTILE, classifyTier("entity.piglin_brute.angry"));
        assertEquals(SoundTier.NEUTRAL, classifyTier("entity.piglin.angry"));
        assertEquals(SoundTier.HOSTILE, classifyTier("entity.zombie_villager.ambient"));
    }

    @Test
    void explosionsComeBeforeTheirEntityTables() {
        assertEquals(SoundTier.EXPLOSION, classifyTier("entity.tnt.primed"));
        assertEquals(SoundTier.EXPLOSION, classifyTier("entity.generic.explode"));
        // The creeper's primed sound is EXPLOSION while its hurt sound is HOSTILE, so the
        // explosion check must run before the entity tables.
        assertEquals(SoundTier.EXPLOSION, classifyTier("entity.creeper.primed"));
        assertEquals(SoundTier.HOSTILE, classifyTier("entity.creeper.hurt"));
    }

    @Test
    void entitySoundsOutsideTheTables() {
        assertEquals(SoundTier.OTHER, classifyTier("entity.arrow.hit"));
        assertEquals(SoundTier.OTHER, classifyTier("entity.experience_orb.pickup"));
        // An entity name found in no table is expected HOSTILE, while the arrow and experience orb
        // ids are expected OTHER.
        assertEquals(SoundTier.HOSTILE, classifyTier("entity.unlisted_mob.ambient"));
    }

    @Test
    void blockSoundsAndNullAreOther() {
        assertEquals(SoundTier.OTHER, classifyTier("block.anvil.land"));
        // Null must give OTHER rather than throw.
        assertEquals(SoundTier.OTHER, classifyTier(null));
    }
}
