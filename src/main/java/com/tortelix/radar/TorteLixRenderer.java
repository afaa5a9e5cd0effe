/*
 * Draws each stored sound as three stacked arcs on a ring around the screen centre, pointing
 * toward the sound relative to the player's facing. render prunes expired entries, turns each
 * position into a screen angle and scales opacity by the entry's age. drawArc then fills each arc
 * with small squares.
 */
package com.tortelix.radar;

import com.tortelix.config.TorteLixConfig;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class TorteLixRenderer {

    /**
     * Side length of each square drawArc paints; the glow layer uses twice this.
     */
    private static final int PIXEL = 2;

    private TorteLixRenderer() {}

    // Each wedge spans 45° along the circle arc
    private static final float ARC_SPAN_RAD = (float) Math.toRadians(45);

    public static void render(class_332 context, float tickDelta) {
        class_310 client = class_310.method_1551();
        TorteLixConfig cfg = TorteLixConfig.INSTANCE;

        if (!cfg.enabled) return;
        if (client.field_1724 == null) return;
        if (client.field_1690.field_1842) return;

        // Pruning happens here because the loop below only skips faded entries and never removes
        // them.
        TorteLix.INSTANCE.purgeExpired();
        List<SoundEntry> entries = TorteLix.INSTANCE.getEntries();
        if (entries.isEmpty()) return;

        float cx = client.method_22683().method_4486() / 2.0f;
        float cy = client.method_22683().method_4502() / 2.0f;
        float R  = cfg.radarRadius;

        class_1657 player = client.field_1724;
        float yawRad = (float) Math.toRadians(player.method_5705(tickDelta));

        for (SoundEntry entry : entries) {
            float ea = entry.getAlpha(cfg.fadeTimeMs);
            // Nearly faded entries are skipped before any trig or drawing work.
            if (ea < 0.01f) continue;

            class_243 sp = entry.getPosition();
            double dx = sp.field_1352 - player.method_23317();
            double dz = sp.field_1350 - player.method_23321();

            // Convert world-space delta into camera-relative forward/right components
            double fwd   = -dx * Math.sin(yawRad) + dz * Math.cos(yawRad);
            double right = -dx * Math.cos(yawRad) - dz * Math.sin(yawRad);
            // atan2 result: 0 = forward, PI/2 = right, PI = behind, -PI/2 = left; shifted so forward points up on screen
            double screenAngle = Math.atan2(right, fwd) - Math.PI / 2;

            // Colour comes from config per tier and is split into channels so drawArc can repack
            // it with its own alpha.
            int rgb = cfg.colorForTier(entry.getTier());
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >>  8) & 0xFF;
            int b =  rgb        & 0xFF;

            // Layer 1 — wide, transparent outer glow
            drawArc(context, cx, cy, R - 5, R + 5, screenAngle,
                    ARC_SPAN_RAD + (float) Math.toRadians(12),
                    r, g, b, alpha(ea * cfg.radarOpacity * 0.20f), PIXEL * 2);

            // Layer 2 — mid, main tier-colored wedge
            drawArc(context, cx, cy, R - 3, R + 3, screenAngle,
                    ARC_SPAN_RAD,
                    r, g, b, alpha(ea * cfg.radarOpacity), PIXEL);

            // Layer 3 — narrow, white core
            drawArc(context, cx, cy, R - 1, R + 1, screenAngle,
                    ARC_SPAN_RAD * 0.45f,
                    255, 255, 255, alpha(ea * cfg.radarOpacity * 0.55f), PIXEL);
        }
    }

    /**
     * Draw an arc wedge as a grid of px×px filled rectangles.
     * centerAngle: screen angle (0=right, PI/2=down, PI=left, 3PI/2=up)
     * spanRad: total angular width of the wedge
     */
    private static void drawArc(class_332 context,
                                 float cx, float cy,
                                 float innerR, float outerR,
                                 double centerAngle, double spanRad,
                                 int r, int g, int b, int a, int px) {
        // This also catches layers whose alpha rounds to 0 as an entry fades.
        if (a <= 0 || innerR >= outerR || spanRad <= 0) return;

        int argb = (a << 24) | (r << 16) | (g << 8) | b;

        // Step counts aim for one square per px of arc length and of ring depth. Example: R 50
        // gives 47 to 53 for the main layer; span 0.785 rad and px 2 give 53*0.785/2 = 20 angle
        // steps and 3 radial steps, and the inclusive loops draw 21 × 4 = 84 squares, covering
        // both edges.
        int angleSteps = Math.max(4, (int) ((outerR * spanRad) / px));
        int radSteps   = Math.max(1, (int) ((outerR - innerR) / px));

        double start = centerAngle - spanRad / 2.0;

        for (int ai = 0; ai <= angleSteps; ai++) {
            double angle = start + ai * spanRad / angleSteps;
            double cos = Math.cos(angle);
            double sin = Math.sin(angle);
            for (int ri = 0; ri <= radSteps; ri++) {
                float rad = innerR + ri * (outerR - innerR) / radSteps;
                // Positions are truncated to whole units, and each becomes the top-left corner of
                // a px×px square.
                int fpx = (int) (cx + rad * cos);
                int fpy = (int) (cy + rad * sin);
                context.method_25294(fpx, fpy, fpx + px, fpy + px, argb);
            }
        }
    }

    private static int alpha(float opacity) {
        // Clamped to 0–255 because products such as ea × radarOpacity depend on config and may
        // fall outside 0–1.
        return (int) Math.max(0, Math.min(255, opacity * 255));
    }
}
