/*
 * Holds one heard sound as its position, tier, derived category, id and creation time, with fade
 * helpers that compare the current clock against that creation time.
 */
package com.tortelix.radar;

import net.minecraft.class_243;

public final class SoundEntry {

    private final class_243 position;
    private final SoundCategory category;
    private final SoundTier tier;
    private final String soundId;
    private final long createdMs;

    public SoundEntry(class_243 position, SoundTier tier, String soundId) {
        this.position = position;
        this.tier     = tier;
        // Category is derived from the tier so the two values can never disagree.
        this.category = tier.toCategory();
        this.soundId  = soundId;
        this.createdMs = System.currentTimeMillis();
    }

    public class_243   getPosition() { return position; }
    public SoundCategory getCategory() { return category; }
    public SoundTier   getTier()     { return tier; }
    public String      getSoundId()  { return soundId; }

    /** Returns 0.0–1.0: 1.0 = just created, 0.0 = expired. */
    public float getAlpha(int fadeTimeMs) {
        // Linear fade: with fadeTimeMs 2000 and 500 ms elapsed, the result is 1 - 500/2000 = 0.75;
        // once elapsed reaches fadeTimeMs it returns 0 instead.
        long elapsed = System.currentTimeMillis() - createdMs;
        if (elapsed >= fadeTimeMs) return 0f;
        return 1.0f - (float) elapsed / fadeTimeMs;
    }

    public boolean isExpired(int fadeTimeMs) {
        return System.currentTimeMillis() - createdMs >= fadeTimeMs;
    }
}
