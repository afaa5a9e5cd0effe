/*
 * Keeps a singleton store of recent sound entries. addSound checks the config toggles, appends an
 * entry and trims the list to twelve by dropping the oldest. The renderer calls purgeExpired and
 * then iterates the live list that getEntries returns.
 */
package com.tortelix.radar;

import com.tortelix.config.TorteLixConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_243;

public final class TorteLix {

    public static final TorteLix INSTANCE = new TorteLix();

    private static final int MAX_ENTRIES = 12;

    /**
     * Copy-on-write, so the renderer's loop works on a snapshot and adds or removals made
     * meanwhile cannot make it throw.
     */
    private final CopyOnWriteArrayList<SoundEntry> entries = new CopyOnWriteArrayList<>();

    private TorteLix() {}

    public void addSound(class_243 position, SoundTier tier, String soundId) {
        TorteLixConfig cfg = TorteLixConfig.INSTANCE;
        if (!cfg.enabled) return;

        boolean show = switch (tier) {
            case PLAYER              -> cfg.showPlayerSounds;
            case BOSS, HOSTILE, WARDEN -> cfg.showHostileMobs;
            case NEUTRAL             -> cfg.showNeutralMobs;
            case PASSIVE             -> cfg.showPassive;
            case EXPLOSION, OTHER    -> cfg.showOtherSounds;
        };
        if (!show) return;

        entries.add(new SoundEntry(position, tier, soundId));
        // Entries are appended at the end, so index 0 is always the oldest one dropped.
        while (entries.size() > MAX_ENTRIES) {
            entries.remove(0);
        }
    }

    public List<SoundEntry> getEntries() {
        return entries;
    }

    public void purgeExpired() {
        int fadeMs = TorteLixConfig.INSTANCE.fadeTimeMs;
        entries.removeIf(e -> e.isExpired(fadeMs));
    }

    public void clear() {
        entries.clear();
    }
}
