/*
 * Runs the whole mod through a Host that loads it and takes text commands for joining, placing
 * sounds, mobs and players, turning, pressing keys, clicking, scrolling and resizing. The tests
 * then check the radar's entries, the pixels of rendered frames and the settings screen. The Host,
 * the client and the config folder are shared by every test, so reset puts back each piece of
 * state a test may change.
 */
package com.tortelix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tortelix.config.ConfigScreen;
import com.tortelix.config.TorteLixConfig;
import com.tortelix.radar.SoundEntry;
import com.tortelix.radar.SoundTier;
import com.tortelix.radar.TorteLix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

/** Each job as a player reaches it: the mod loaded from fabric.mod.json by the stand-in host. */
class TorteLixJobsTest {

    /**
     * Static so that one folder serves the whole class, since the Host is loaded only once; each
     * test still starts from the defaults that reset writes there.
     */
    @TempDir
    static Path configDir;
    static Host host;
    static final class_310 client = class_310.method_1551();

    @BeforeAll
    static void start() throws Exception {
        // Set before the Host loads the mod, so that every config read and write, which looks the
        // property up on each call, lands in the temp folder.
        System.setProperty("standin.configDir", configDir.toString());
        host = new Host();
        host.load();
    }

    @BeforeEach
    void reset() throws Exception {
        TorteLixConfig.resetDefaults();
        TorteLix.INSTANCE.clear();
        client.method_1507(null);
        client.field_1690.field_1842 = false;
        // Moving the settings binding to key code -1 means pressing C opens nothing until a test
        // binds it, which the settings-key test checks first.
        class_304.bind("key.tortelix.config", -1);
        // leave ends any world a test joined and empties the radar; window undoes the resizes made
        // by the scrolling test.
        run("leave", "window 640 360");
    }

    private static void run(String... lines) throws Exception {
        for (String line : lines) host.run(line);
    }

    private static List<SoundEntry> entries() {
        return TorteLix.INSTANCE.getEntries();
    }

    // ── Hearing ──────────────────────────────────────────────

    @Test
    void recordsAMobAsHostileAndASoundBesideAnotherPlayerAsPlayer() throws Exception {
        run("join", "sound entity.zombie.ambient 10 64 0");
        assertEquals(SoundTier.HOSTILE, entries().get(0).getTier());

        // Another player stands at x = 20: the sound at 23 lies 3 blocks from them and is expected
        // PLAYER, while the one at 25 lies 5 away and stays HOSTILE, so the reach lies between 3
        // and 5 blocks.
        run("player 20 64 0", "sound entity.zombie.ambient 23 64 0", "sound entity.zombie.ambient 25 64 0");
        assertEquals(SoundTier.PLAYER, entries().get(1).getTier());
        assertEquals(SoundTier.HOSTILE, entries().get(2).getTier());
    }

    @Test
    void ignoresSoundsTheRadarDoesNotShow() throws Exception {
        run("sound entity.zombie.ambient 10 64 0");
        // Each of these is expected to leave no entry: a player sound, a zombie 2 blocks away, a
        // relative sound and one with no attenuation.
        run("join",
                "sound entity.player.hurt 10 64 0",
                "sound entity.zombie.ambient 2 64 0",
                "sound entity.zombie.ambient 10 64 0 relative",
                "sound entity.zombie.ambient 10 64 0 none");
        TorteLixConfig.INSTANCE.enabled = false;
        run("sound entity.zombie.ambient 10 64 0");
        assertTrue(entries().isEmpty());
    }

    @Test
    void aNeutralMobIsHostileWhenAMobThereTargetsThePlayer() throws Exception {
        // The first wolf growl has no mob near it and stays NEUTRAL; the second comes from where a
        // mob targeting the player stands and is expected HOSTILE.
        run("join", "mob 0 64 -20", "sound entity.wolf.growl 0 64 -20",
                "mob 10 64 0 target", "sound entity.wolf.growl 10 64 0");
        assertEquals(SoundTier.NEUTRAL, entries().get(0).getTier());
        assertEquals(SoundTier.HOSTILE, entries().get(1).getTier());
    }

    // ── Radar ────────────────────────────────────────────────

    @Test
    void aHiddenTierIsNotRecorded() throws Exception {
        TorteLixConfig.INSTANCE.showHostileMobs = false;
        run("join", "sound entity.zombie.ambient 10 64 0", "sound entity.cow.ambient 10 64 0");
        assertEquals(1, entries().size());
        assertEquals(SoundTier.PASSIVE, entries().get(0).getTier());
    }

    @Test
    void keepsTheNewestTwelve() throws Exception {
        run("join");
        // Thirteen sounds at x = 10..22 overflow the limit of 12; the oldest, at x = 10, goes, and
        // the list is expected to run oldest first, so entry 0 is at x = 11.
        for (int i = 0; i < 13; i++) run("sound entity.zombie.ambient " + (10 + i) + " 64 0");
        assertEquals(12, entries().size());
        assertEquals(11, entries().get(0).getPosition().field_1352);
    }

    @Test
    void entriesFadeAndLeavingClearsThem() throws Exception {
        TorteLixConfig.INSTANCE.fadeTimeMs = 100;
        // The wait of 150 ms passes the 100 ms fade time, and a frame is rendered before the list
        // is checked.
        run("join", "sound entity.zombie.ambient 10 64 0", "wait 150");
        host.frame();
        assertTrue(entries().isEmpty());

        TorteLixConfig.INSTANCE.fadeTimeMs = 2000;
        run("sound entity.zombie.ambient 10 64 0", "leave");
        assertTrue(entries().isEmpty());
    }

    // ── HUD ──────────────────────────────────────────────────

    /** Pixels near the hostile colour: {count, mean x and mean y from the screen centre}. */
    private static double[] hostileWedge() {
        BufferedImage img = host.frame();
        int rgb = SoundTier.HOSTILE.defaultRgb;
        double n = 0, sx = 0, sy = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y);
                boolean near = true;
                // The three shifts compare blue, green and red in turn, each within 23 steps;
                // alpha is not compared.
                for (int shift = 0; shift < 24; shift += 8) {
                    near &= Math.abs((p >> shift & 0xFF) - (rgb >> shift & 0xFF)) < 24;
                }
                if (near) { n++; sx += x; sy += y; }
            }
        }
        // With no match it returns zeros instead of dividing by zero; otherwise, in a 640 by 360
        // frame, a mean y of 120 gives an offset of -60, above the centre.
        return n == 0 ? new double[] {0, 0, 0}
                : new double[] {n, sx / n - img.getWidth() / 2.0, sy / n - img.getHeight() / 2.0};
    }

    @Test
    void theWedgePointsAtTheSoundFromWhereThePlayerFaces() throws Exception {
        // Full opacity keeps the wedge at the hostile colour itself; blended with the background
        // at 0.8, its pixels could fall outside the 24-step match.
        TorteLixConfig.INSTANCE.radarOpacity = 1.0f;
        // The test expects the player to face +Z after join, so a sound at z = 10 is straight
        // ahead.
        run("join", "sound entity.zombie.ambient 0 64 10");
        assertTrue(hostileWedge()[2] < -40, "ahead: above the centre");

        run("look 180");
        assertTrue(hostileWedge()[2] > 40, "turned away: below the centre");

        run("look 90");
        assertTrue(hostileWedge()[1] < -40, "facing -X, +Z is to the left");

        TorteLix.INSTANCE.clear();
        run("look 0", "sound entity.zombie.ambient 0 64 -10");
        assertTrue(hostileWedge()[2] > 40, "behind: below the centre");
    }

    @Test
    void nothingIsDrawnWhileTheRadarIsOffOrTheHudHidden() throws Exception {
        run("join", "sound entity.zombie.ambient 0 64 10");
        TorteLixConfig.INSTANCE.enabled = false;
        assertEquals(0, hostileWedge()[0]);

        TorteLixConfig.INSTANCE.enabled = true;
        run("f1");
        assertEquals(0, hostileWedge()[0]);
    }

    // ── Keys ─────────────────────────────────────────────────

    @Test
    void rTogglesTheRadarSavesAndTellsThePlayer() throws Exception {
        // Messages to the player are printed on System.out, so it is captured here and restored in
        // finally even when an assertion fails.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            run("join", "press R");
            // Reloading from the file proves the toggle was saved, and the second press then acts
            // on the reloaded INSTANCE.
            TorteLixConfig.load();
            assertFalse(TorteLixConfig.INSTANCE.enabled);
            run("press R");
            assertTrue(TorteLixConfig.INSTANCE.enabled);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("[action bar] §c[Sound Radar] Disabled"));
        assertTrue(printed.toString().contains("[action bar] §a[Sound Radar] Enabled"));
    }

    @Test
    void theSettingsKeyOpensTheScreenOnceBoundAndOnlyOverNoOtherScreen() throws Exception {
        run("join", "press C");
        assertNull(client.field_1755);

        run("bind key.tortelix.config C", "press C");
        assertInstanceOf(ConfigScreen.class, client.field_1755);

        class_437 other = new class_437(class_2561.method_43470("Other")) {};
        client.method_1507(other);
        run("press C");
        assertSame(other, client.field_1755);
    }

    // ── Settings screen ──────────────────────────────────────

    private static void openSettings() throws Exception {
        run("join", "bind key.tortelix.config C", "press C");
    }

    private static class_339 widget(String label) {
        // The first widget whose plain label starts with the given text wins, so "Hostile Mobs"
        // finds "Hostile Mobs: ON", and a label must not be the start of an earlier widget's
        // label.
        for (class_339 w : client.field_1755.widgets()) {
            if (class_332.plain(w.getMessage()).startsWith(label)) return w;
        }
        throw new AssertionError("no widget " + label);
    }

    private static void click(class_339 w, double across) throws Exception {
        // across is the fraction of the widget's width from its left edge; the y is its middle,
        // rounded down by integer division.
        run("click " + (w.x + across * w.width) + " " + (w.y + w.height / 2));
    }

    @Test
    void aToggleButtonFlipsItsValueRelabelsAndSaves() throws Exception {
        openSettings();
        click(widget("Hostile Mobs"), 0.5);
        assertEquals("Hostile Mobs: OFF", class_332.plain(widget("Hostile Mobs").getMessage()));
        TorteLixConfig.load();
        assertFalse(TorteLixConfig.INSTANCE.showHostileMobs);
    }

    @Test
    void aClickOnTheRadiusSliderSetsTheRadius() throws Exception {
        openSettings();
        // Three quarters along a slider spanning 20..100 gives 20 + 0.75 × 80 = 80 px.
        click(widget("Radar Size"), 0.75);
        assertEquals(80, TorteLixConfig.INSTANCE.radarRadius);
        assertEquals("Radar Size: 80 px", class_332.plain(widget("Radar Size").getMessage()));
    }

    @Test
    void resetRestoresTheDefaultsAndDoneSavesAndCloses() throws Exception {
        openSettings();
        TorteLixConfig.INSTANCE.radarRadius = 30;
        class_437 before = client.field_1755;
        // Reset is expected to rebuild the screen, so the screen object changes, and to undo the
        // radius set directly above.
        click(widget("Reset to Defaults"), 0.5);
        assertEquals(50, TorteLixConfig.INSTANCE.radarRadius);
        assertNotSame(before, client.field_1755);

        // Done must save whatever INSTANCE holds, even a value set without the screen, as the
        // reload shows.
        TorteLixConfig.INSTANCE.fadeTimeMs = 3000;
        click(widget("Done"), 0.5);
        assertNull(client.field_1755);
        TorteLixConfig.load();
        assertEquals(3000, TorteLixConfig.INSTANCE.fadeTimeMs);
    }

    @Test
    void theWheelScrollsAShortWindowAndNotATallOne() throws Exception {
        run("window 640 300");
        openSettings();
        // Two notches down at the window's centre: in a 300-pixel window the content overflows and
        // the top widget moves from y = 36 to 10, while at 500 pixels it fits and stays at 36.
        run("scroll 320 150 -2");
        assertEquals(36 - 26, widget("Sound Radar").y);

        run("window 640 500", "scroll 320 150 -2");
        assertEquals(36, widget("Sound Radar").y);
    }

    @Test
    void theLegendDrawsEachTierColour() throws Exception {
        openSettings();
        BufferedImage img = host.frame();
        for (SoundTier tier : SoundTier.values()) {
            boolean found = false;
            // Only the bottom 20 rows are searched, and a match must be the exact opaque tier
            // colour, so each tier must appear there unblended.
            for (int y = img.getHeight() - 20; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    found |= img.getRGB(x, y) == (0xFF000000 | tier.defaultRgb);
                }
            }
            assertTrue(found, tier.name());
        }
    }
}
