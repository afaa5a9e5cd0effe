/*
 * Client entry point that loads the saved config, then registers two key bindings, a HUD draw
 * hook, an end-of-tick key handler and a disconnect hook. Loading comes first so the key handler
 * and renderer read stored values from the start. The tick handler works on the key fields
 * assigned here: it flips and saves TorteLixConfig.INSTANCE.enabled or opens ConfigScreen. The HUD
 * hook hands all drawing to TorteLixRenderer, and disconnecting calls clear on TorteLix.INSTANCE.
 */
package com.tortelix;

import com.tortelix.config.ConfigScreen;
import com.tortelix.config.TorteLixConfig;
import com.tortelix.radar.TorteLix;
import com.tortelix.radar.TorteLixRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TorteLixMod implements ClientModInitializer {

    public static final String MOD_ID = "tortelix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned once in onInitializeClient and read by the tick lambda, so registration has to
     * finish before the first client tick.
     */
    private static class_304 toggleKey;
    private static class_304 configKey;
    /**
     * Both bindings share one category keyed by the identifier tortelix:main.
     */
    private static final class_304.class_11900 CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "main"));

    @Override
    public void onInitializeClient() {
        // ── Config ───────────────────────────────────────────────────
        TorteLixConfig.load();

        // ── Key bindings ─────────────────────────────────────────────
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.tortelix.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                CATEGORY
        ));

        // Registered with GLFW_KEY_UNKNOWN, so the settings screen can only be opened this way
        // once the user assigns a key.
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.tortelix.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UNKNOWN, // no default binding
                CATEGORY
        ));

        // ── HUD rendering ────────────────────────────────────────────
        HudRenderCallback.EVENT.register((context, tickCounter) ->
                TorteLixRenderer.render(context, 1.0f));

        // ── Tick: keybinds ───────────────────────────────────────────
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every press queued since the last tick, so two quick presses toggle
            // twice and end where they started.
            while (toggleKey.method_1436()) {
                TorteLixConfig.INSTANCE.enabled = !TorteLixConfig.INSTANCE.enabled;
                TorteLixConfig.save();
                // With no player, the toggle still flips and saves, just without the status
                // message.
                if (client.field_1724 != null) {
                    String msg = TorteLixConfig.INSTANCE.enabled
                            ? "§a[Sound Radar] Enabled" : "§c[Sound Radar] Disabled";
                    client.field_1724.method_7353(class_2561.method_43470(msg), true);
                }
            }
            while (configKey.method_1436()) {
                // Opens only when no screen is showing, so the key does nothing inside menus; the
                // null parent means closing the screen returns to no screen.
                if (client.field_1755 == null) {
                    client.method_1507(new ConfigScreen(null));
                }
            }
        });

        // ── Clear on disconnect ───────────────────────────────────────
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                TorteLix.INSTANCE.clear());

        LOGGER.info("[TorteLix] Initialised. Press R to toggle.");
    }
}
