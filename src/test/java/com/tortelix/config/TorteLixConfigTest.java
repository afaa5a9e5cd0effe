/*
 * Checks TorteLixConfig's JSON round trip and its fallback to defaults, each test in its own temp
 * folder, which FabricLoader's config folder is pointed at through the standin.configDir property.
 */
package com.tortelix.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortelix.radar.SoundTier;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TorteLixConfigTest {

    @TempDir
    Path dir;

    @BeforeEach
    void useTempFolder() {
        // Set before every test because each one gets a new @TempDir, and the config path is
        // looked up again on each load and save.
        System.setProperty("standin.configDir", dir.toString());
    }

    @Test
    void saveThenLoadGivesTheStoredValues() throws Exception {
        TorteLixConfig.resetDefaults();
        TorteLixConfig.INSTANCE.showPassive = false;
        TorteLixConfig.INSTANCE.radarRadius = 75;
        TorteLixConfig.save();
        String json = Files.readString(dir.resolve("tortelix.json"));
        // The edit relies on Gson's pretty-printed form "colors": {}; if the text differs, nothing
        // is replaced and the colour check below fails.
        Files.writeString(dir.resolve("tortelix.json"),
                json.replace("\"colors\": {}", "\"colors\": {\"HOSTILE\": 255}"));

        TorteLixConfig.load();

        assertFalse(TorteLixConfig.INSTANCE.showPassive);
        assertEquals(75, TorteLixConfig.INSTANCE.radarRadius);
        assertEquals(255, TorteLixConfig.INSTANCE.colorForTier(SoundTier.HOSTILE));
        assertEquals(SoundTier.PASSIVE.defaultRgb, TorteLixConfig.INSTANCE.colorForTier(SoundTier.PASSIVE));
    }

    @Test
    void aMissingFileGivesTheDefaults() {
        // Changed first, so the test shows that load replaces INSTANCE even when no file exists.
        TorteLixConfig.INSTANCE.enabled = false;
        TorteLixConfig.load();
        assertDefaults();
    }

    @Test
    void aMalformedFileGivesTheDefaults() throws Exception {
        // Truncated, and with a string where an int belongs; the enabled false inside must not
        // survive, so a bad file is dropped whole.
        Files.writeString(dir.resolve("tortelix.json"), "{\"enabled\": false, \"radarRadius\": \"wide\"");
        TorteLixConfig.load();
        assertDefaults();
    }

    private static void assertDefaults() {
        TorteLixConfig cfg = TorteLixConfig.INSTANCE;
        assertTrue(cfg.enabled && cfg.showPlayerSounds && cfg.showHostileMobs && cfg.showNeutralMobs
                && cfg.showPassive && cfg.showOtherSounds);
        assertEquals(50, cfg.radarRadius);
        assertEquals(2000, cfg.fadeTimeMs);
    }
}
