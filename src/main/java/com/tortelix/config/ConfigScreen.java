/*
 * Settings screen that builds every control in its init method at rows shifted up by scrollOffset,
 * and rebuilds all of them whenever the mouse wheel changes that offset. Each toggle and slider
 * writes straight into TorteLixConfig.INSTANCE and saves at once; closing saves again and returns
 * to the parent screen. Rendering draws a dark backdrop, the fixed title, the widgets, a scrollbar
 * and a hint when the content overflows, and a colour legend of every SoundTier along the bottom.
 */
package com.tortelix.config;

import com.tortelix.radar.SoundTier;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Scrollable config screen.
 *
 * All controls are laid out in a single vertical list.
 * The list scrolls with the mouse wheel when content exceeds the visible area.
 */
public class ConfigScreen extends class_437 {

    // ── Layout constants ─────────────────────────────────────
    private static final int BTN_W      = 220;
    private static final int BTN_H      = 20;
    /**
     * Row pitch: a 20 px control plus 6 px of spacing.
     */
    private static final int GAP        = 26;  // vertical gap between controls
    private static final int HEADER_H   = 36;
    private static final int SCROLL_SPD = 13;  // px per wheel click

    /**
     * Screen restored on close; it is null when the key binding opens this screen.
     */
    private final class_437 parent;

    /**
     * Kept across rebuilds because scroll() re-runs init on this same instance; a new ConfigScreen
     * starts at 0.
     */
    private int scrollOffset = 0;
    /**
     * Recomputed on every init from the fixed content height and the current window height.
     */
    private int maxScroll    = 0;

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Sound Radar Settings"));
        this.parent = parent;
    }

    // ── Init ─────────────────────────────────────────────────

    @Override
    protected void method_25426() {
        TorteLixConfig cfg = TorteLixConfig.INSTANCE;
        int cx = this.field_22789 / 2;

        // Assumed height of everything below the header; maxScroll comes from this constant, not
        // from the rows laid out below. With a 240 px tall window, maxScroll = 36 + 424 - 240 =
        // 220; at 480 px it is 0 and nothing scrolls.
        int contentH = 424;
        maxScroll    = Math.max(0, HEADER_H + contentH - this.field_22790);
        // Pulls the kept offset back in when a resize shrinks maxScroll, e.g. from 220 to 100, so
        // the list is never left scrolled past its end.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Rows begin just under the header and move up by the offset; rows pushed above the header
        // are still added and drawn.
        int y = HEADER_H - scrollOffset;

        // ── Toggle buttons ───────────────────────────────────
        method_37063(class_4185.method_46430(
                toggle("Sound Radar", cfg.enabled), b -> {
                    // Each toggle flips its field, relabels the same button from the new value and
                    // saves at once; the five toggles below follow the same pattern.
                    cfg.enabled = !cfg.enabled;
                    b.method_25355(toggle("Sound Radar", cfg.enabled));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        method_37063(class_4185.method_46430(
                toggle("§6Other Player Sounds", cfg.showPlayerSounds), b -> {
                    cfg.showPlayerSounds = !cfg.showPlayerSounds;
                    b.method_25355(toggle("§6Other Player Sounds", cfg.showPlayerSounds));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        method_37063(class_4185.method_46430(
                toggle("§cHostile Mobs", cfg.showHostileMobs), b -> {
                    cfg.showHostileMobs = !cfg.showHostileMobs;
                    b.method_25355(toggle("§cHostile Mobs", cfg.showHostileMobs));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        method_37063(class_4185.method_46430(
                toggle("§6Neutral Mobs", cfg.showNeutralMobs), b -> {
                    cfg.showNeutralMobs = !cfg.showNeutralMobs;
                    b.method_25355(toggle("§6Neutral Mobs", cfg.showNeutralMobs));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        method_37063(class_4185.method_46430(
                toggle("§aPassive Mob Sounds", cfg.showPassive), b -> {
                    cfg.showPassive = !cfg.showPassive;
                    b.method_25355(toggle("§aPassive Mob Sounds", cfg.showPassive));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        method_37063(class_4185.method_46430(
                toggle("§bOther Sounds", cfg.showOtherSounds), b -> {
                    cfg.showOtherSounds = !cfg.showOtherSounds;
                    b.method_25355(toggle("§bOther Sounds", cfg.showOtherSounds));
                    TorteLixConfig.save();
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        // ── Sliders ──────────────────────────────────────────
        method_37063(new class_357(cx - BTN_W / 2, y, BTN_W, BTN_H,
                class_2561.method_43470(""), (cfg.radarRadius - 20) / 80.0) {
            { method_25346(); }
            @Override protected void method_25346() {
                // The label reads the config, not the slider position, so it shows the stored
                // pixel size after each update.
                method_25355(class_2561.method_43470("Radar Size: " + TorteLixConfig.INSTANCE.radarRadius + " px"));
            }
            @Override protected void method_25344() {
                // Maps 0..1 onto 20..100 px, truncating; 0.5 gives 20 + 40 = 60 px, and the
                // starting value (radius - 20) / 80 inverts this, so 60 px starts the slider at
                // 0.5.
                TorteLixConfig.INSTANCE.radarRadius = 20 + (int)(field_22753 * 80);
                TorteLixConfig.save();
            }
        });
        y += GAP;

        method_37063(new class_357(cx - BTN_W / 2, y, BTN_W, BTN_H,
                class_2561.method_43470(""), (cfg.fadeTimeMs - 500) / 4500.0) {
            { method_25346(); }
            @Override protected void method_25346() {
                method_25355(class_2561.method_43470(String.format("Fade Time: %.1f s",
                        TorteLixConfig.INSTANCE.fadeTimeMs / 1000.0)));
            }
            @Override protected void method_25344() {
                // Maps 0..1 onto 500..5000 ms; 0.2 gives 500 + 900 = 1400 ms, which the label
                // shows as 1.4 s.
                TorteLixConfig.INSTANCE.fadeTimeMs = 500 + (int)(field_22753 * 4500);
                TorteLixConfig.save();
            }
        });
        y += GAP;

        method_37063(new class_357(cx - BTN_W / 2, y, BTN_W, BTN_H,
                class_2561.method_43470(""), (cfg.radarOpacity - 0.10) / 0.90) {
            { method_25346(); }
            @Override protected void method_25346() {
                method_25355(class_2561.method_43470("Opacity: "
                        + Math.round(TorteLixConfig.INSTANCE.radarOpacity * 100) + "%"));
            }
            @Override protected void method_25344() {
                // Maps 0..1 onto 0.10..1.00, so the slider cannot reach zero opacity; 0.5 gives
                // 0.10 + 0.45 = 0.55, labelled 55%.
                TorteLixConfig.INSTANCE.radarOpacity = 0.10f + (float)(field_22753 * 0.90);
                TorteLixConfig.save();
            }
        });
        // The extra 6 px separates the reset button from the sliders.
        y += GAP + 6;

        // ── Reset ────────────────────────────────────────────
        method_37063(class_4185.method_46430(
                class_2561.method_43470("§eReset to Defaults"), b -> {
                    // A fresh screen with the same parent replaces this one, so every control is
                    // rebuilt from the default values.
                    TorteLixConfig.resetDefaults();
                    this.scrollOffset = 0;
                    assert this.field_22787 != null;
                    this.field_22787.method_1507(new ConfigScreen(parent));
                })
                .method_46434(cx - BTN_W / 2, y, BTN_W, BTN_H).method_46431());
        y += GAP;

        // ── Done ─────────────────────────────────────────────
        method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(cx - 60, y, 120, BTN_H).method_46431());
    }

    // ── Rendering ────────────────────────────────────────────

    @Override
    public void method_25394(class_332 context, int mx, int my, float delta) {
        // Background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);

        // Title (fixed, not scrolled)
        context.method_27534(
                this.field_22793, this.field_22785, this.field_22789 / 2, 10, 0xFFFFFFFF);

        // Widgets (scrolled via mouse wheel adjusting y-offset in init)
        super.method_25394(context, mx, my, delta);

        // Scroll indicator
        if (maxScroll > 0) drawScrollbar(context);

        // "Scroll for more" hint at bottom
        if (scrollOffset < maxScroll) {
            // Shown until the offset reaches maxScroll, i.e. until the bottom of the list is in
            // view.
            context.method_27534(this.field_22793,
                    class_2561.method_43470("§7▼ Scroll for more"),
                    this.field_22789 / 2, this.field_22790 - 30, 0xFFFFFFFF);
        }

        // Drawn after the widgets, so it sits on top of anything scrolled down to the bottom edge.
        drawLegend(context);
    }

    /**
     * Splits the width, minus an 8 px margin on each side, evenly among all tiers. With 8 tiers on
     * a 336 px wide screen each slot is 320 / 8 = 40 px, giving dots at x = 8, 48, 88 and so on.
     * Colours come from the config, with the alpha byte forced to opaque.
     */
    private void drawLegend(class_332 context) {
        TorteLixConfig cfg = TorteLixConfig.INSTANCE;
        SoundTier[] tiers = SoundTier.values();
        int dotSize  = 6;
        int spacing  = (this.field_22789 - 16) / tiers.length;
        int startX   = 8;
        int legendY  = this.field_22790 - 18;

        for (int i = 0; i < tiers.length; i++) {
            SoundTier tier = tiers[i];
            int rgb  = cfg.colorForTier(tier);
            int argb = 0xFF000000 | rgb;
            int lx   = startX + i * spacing;

            context.method_25294(lx, legendY, lx + dotSize, legendY + dotSize, argb);
            context.method_51439(this.field_22793,
                    class_2561.method_43470(tierShortName(tier)),
                    lx + dotSize + 2, legendY, argb, false);
        }
    }

    /**
     * Single-letter legend labels; the switch has no default, so adding a SoundTier constant
     * breaks compilation until it gets a letter here.
     */
    private static String tierShortName(SoundTier t) {
        return switch (t) {
            case PLAYER   -> "P";
            case WARDEN   -> "W";
            case BOSS     -> "B";
            case HOSTILE  -> "H";
            case NEUTRAL  -> "N";
            case PASSIVE  -> "A";
            case EXPLOSION-> "X";
            case OTHER    -> "O";
        };
    }

    private void drawScrollbar(class_332 context) {
        int trackX = this.field_22789 - 7;
        int trackY1 = HEADER_H;
        // Leaves 24 px at the bottom clear for the hint and the legend.
        int trackH  = this.field_22790 - HEADER_H - 24;
        context.method_25294(trackX, trackY1, trackX + 4, trackY1 + trackH, 0x55FFFFFF);
        // The thumb shrinks as the overflow grows: trackH² / (trackH + maxScroll), but never below
        // 16 px. With trackH 180 and maxScroll 220 that is 32400 / 400 = 81 px.
        int thumbH = Math.max(16, (trackH * trackH) / (trackH + maxScroll));
        // The thumb moves down in proportion to scrollOffset / maxScroll; the caller's maxScroll >
        // 0 check keeps this from dividing by zero.
        int thumbY = trackY1 + (int)((float) scrollOffset / maxScroll * (trackH - thumbH));
        context.method_25294(trackX, thumbY, trackX + 4, thumbY + thumbH, 0xCCFFFFFF);
    }

    // ── Helpers ──────────────────────────────────────────────

    @Override
    public boolean method_25401(double mx, double my, double hScroll, double vScroll) {
        // Widgets get the wheel first; otherwise a positive vScroll lowers the offset by 13 px per
        // notch, moving the list back toward its top.
        if (super.method_25401(mx, my, hScroll, vScroll)) return true;
        scroll(-(int)(vScroll * SCROLL_SPD));
        // Reports the event as handled even when the offset is already at a limit.
        return true;
    }

    /**
     * Widgets keep the absolute positions set in init, so a real change clears them and re-runs
     * init at the same size. Clamping to 0..maxScroll and comparing with the old offset avoids a
     * full rebuild when the offset is already at an end.
     */
    private void scroll(int delta) {
        int before   = scrollOffset;
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset + delta));
        if (scrollOffset != before) {
            this.method_37067();
            this.method_25423(this.field_22787, this.field_22789, this.field_22790);
        }
    }

    @Override
    public void method_25419() {
        // Saves once more on close even though each control has already saved, then shows the
        // parent, which may be null.
        TorteLixConfig.save();
        assert this.field_22787 != null;
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25421() { return false; }

    private static class_2561 toggle(String label, boolean on) {
        // Builds labels such as "Hostile Mobs: ON", adding a green ON or red OFF after the label's
        // own colour code.
        return class_2561.method_43470(label + ": " + (on ? "§aON" : "§cOFF"));
    }
}
