package com.tortelix.mixin;

import com.tortelix.config.TorteLixConfig;
import com.tortelix.radar.TorteLix;
import com.tortelix.radar.SoundTier;
import com.tortelix.util.SoundClassifier;

import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs at the head of the sound manager's play, so every sound the client requests is seen before
 * playback.
 */
@Mixin(class_1144.class)
public class SoundManagerMixin {

    @Inject(method = "play", at = @At("HEAD"))
    private void tortelix$onPlay(class_1113 sound, CallbackInfoReturnable<?> ci) {
        handleSound(sound);
    }

    /**
     * The enabled check comes first, so a disabled radar does no world lookups.
     */
    private static void handleSound(class_1113 sound) {
        if (!TorteLixConfig.INSTANCE.enabled) return;
        if (sound.method_4787()) return;
        // Skip sounds without distance attenuation
        if (sound.method_4777() == class_1113.class_1114.field_5478) return;

        class_310 client = class_310.method_1551();
        // Nothing is recorded without a player and a world.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_243 soundPos = new class_243(sound.method_4784(), sound.method_4779(), sound.method_4778());
        class_1657 me = client.field_1724;
        class_638 world = client.field_1687;
        class_243 mePos = new class_243(me.method_23317(), me.method_23318(), me.method_23321());

        // Check if sound came from another player — show as PLAYER tier
        class_1657 otherPlayer = findOtherPlayerNear(world, soundPos, me, 16.0);
        // The 16.0 is compared with squared distance, so any sound within 4 blocks of another
        // player is tagged PLAYER. That happens regardless of its classification and before the
        // close-range filter.
        if (otherPlayer != null) {
            TorteLix.INSTANCE.addSound(
                    soundPos, SoundTier.PLAYER, sound.method_4775().method_12832());
            return;
        }

        // Drop sounds very close to player (e.g. own XP orb pickup, own hit sound)
        if (soundPos.method_1025(mePos) < 9.0) return;

        String path = sound.method_4775().method_12832();
        SoundTier tier = SoundClassifier.classifyTier(path);

        // PLAYER-tier sounds with no other player nearby are dropped
        if (tier == SoundTier.PLAYER) return;

        // Neutral mobs are orange by default, red if they've targeted the player
        if (tier == SoundTier.NEUTRAL && isNeutralAggroed(world, soundPos, me)) {
            tier = SoundTier.HOSTILE;
        }

        TorteLix.INSTANCE.addSound(soundPos, tier, path);
    }

    /** Returns true if any mob near the sound has targeted this player. */
    private static boolean isNeutralAggroed(class_638 world, class_243 soundPos, class_1657 player) {
        // Any mob in the box counts, not only the one that made the sound, so a neutral sound near
        // some other mob targeting the player is upgraded too.
        class_238 searchBox = class_238.method_30048(soundPos, 8.0, 8.0, 8.0);
        // The predicate admits only class_1308 instances, so the cast below cannot fail.
        for (class_1309 entity : world.method_8390(class_1309.class, searchBox, e -> e instanceof class_1308)) {
            class_1308 mob = (class_1308) entity;
            if (mob.method_5968() == player) return true;
        }
        return false;
    }

    /** Returns another player within {@code maxDistSq} of {@code pos}, or null. */
    private static class_1657 findOtherPlayerNear(class_638 world, class_243 pos,
                                                  class_1657 exclude, double maxDistSq) {
        // Returns the first match in list order, not the nearest; the caller only checks for
        // presence.
        for (class_1657 p : world.method_18456()) {
            if (p == exclude) continue;
            class_243 pp = new class_243(p.method_23317(), p.method_23318(), p.method_23321());
            if (pp.method_1025(pos) <= maxDistSq) return p;
        }
        return null;
    }
}
