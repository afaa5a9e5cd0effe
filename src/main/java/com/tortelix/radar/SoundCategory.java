/*
 * Three coarse sound kinds; SoundTier.toCategory folds every tier into one.
 */
package com.tortelix.radar;

public enum SoundCategory {
    PLAYER,
    MOB,
    OTHER
}
