/*
 * Finer sound tiers, each carrying a 0xRRGGBB default colour with no alpha byte; toCategory folds
 * them into SoundCategory.
 */
package com.tortelix.radar;

public enum SoundTier {
    PLAYER   (0xFFD700),
    WARDEN   (0xA020F0),
    BOSS     (0xFF00FF),
    HOSTILE  (0xFF3333),
    NEUTRAL  (0xFF8C00),
    PASSIVE  (0x44FF88),
    EXPLOSION(0xFF6600),
    OTHER    (0x44CCFF);

    public final int defaultRgb;

    SoundTier(int defaultRgb) { this.defaultRgb = defaultRgb; }

    public SoundCategory toCategory() {
        // A switch expression must cover every constant, so a new tier fails to compile until it
        // is mapped here.
        return switch (this) {
            case PLAYER                          -> SoundCategory.PLAYER;
            case WARDEN, BOSS, HOSTILE,
                 NEUTRAL, PASSIVE                -> SoundCategory.MOB;
            case EXPLOSION, OTHER                -> SoundCategory.OTHER;
        };
    }
}
