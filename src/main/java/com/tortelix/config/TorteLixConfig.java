/*
 * Keeps the radar settings in one static INSTANCE that the rest of the mod reads, and moves it to
 * and from a pretty-printed JSON file named after the mod id in FabricLoader's config folder. load
 * and resetDefaults put a new object in INSTANCE rather than changing the old one, so code must
 * not hold a reference to it across those calls; save writes whatever INSTANCE holds at the time.
 */
package com.tortelix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.tortelix.TorteLixMod;
import com.tortelix.radar.SoundTier;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings of the radar, kept as JSON in tortelix.json in the loader's config folder. A missing,
 * unreadable or malformed file gives the defaults.
 */
public final class TorteLixConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static TorteLixConfig INSTANCE = new TorteLixConfig();

    // ── Settings ─────────────────────────────────────────────
    public boolean enabled          = true;
    public boolean showPlayerSounds = true;
    public boolean showHostileMobs  = true;
    public boolean showNeutralMobs  = true;
    public boolean showPassive      = true;
    public boolean showOtherSounds  = true;
    /** Ring radius in px; the settings screen's slider spans 20..100. */
    public int     radarRadius      = 50;
    /** How long a sound stays on the radar; the slider spans 500..5000 ms. */
    public int     fadeTimeMs       = 2000;
    /** The slider spans 0.10..1.00. */
    public float   radarOpacity     = 0.8f;
    /** Colours as 0xRRGGBB under a tier's name; a tier not listed keeps its default colour. */
    private Map<String, Integer> colors = new HashMap<>();

    /**
     * Looked up by the enum constant's exact name: a file holding "HOSTILE": 255 makes the hostile
     * colour 0x0000FF, while a tier absent from the map falls back to its defaultRgb.
     */
    public int colorForTier(SoundTier tier) {
        Integer rgb = colors.get(tier.name());
        return rgb != null ? rgb : tier.defaultRgb;
    }

    // ── Persistence ──────────────────────────────────────────

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(TorteLixMod.MOD_ID + ".json");
    }

    public static void load() {
        Path file = file();
        // Fresh defaults go in before the read, so a missing file, an empty one (Gson returns
        // null) or a failed parse never leaves the previous values behind.
        INSTANCE = new TorteLixConfig();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            // Gson builds the object through the no-argument constructor, so settings absent from
            // the JSON keep their initial values.
            TorteLixConfig read = GSON.fromJson(reader, TorteLixConfig.class);
            if (read != null) INSTANCE = read;
        } catch (IOException | JsonParseException e) {
            TorteLixMod.LOGGER.warn("[TorteLix] Could not read {}, using defaults: {}", file, e.getMessage());
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            TorteLixMod.LOGGER.warn("[TorteLix] Could not save {}: {}", file, e.getMessage());
        }
    }

    public static void resetDefaults() {
        INSTANCE = new TorteLixConfig();
        save();
    }
}
