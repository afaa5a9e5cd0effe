package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/**
 * Stand-in for Fabric API's HUD render callback, which no registry here serves: called each frame
 * to draw on the HUD. The stand-in has no tick counter and passes null for it.
 */
public interface HudRenderCallback {

    Event<HudRenderCallback> EVENT = new Event<>();

    void onHudRender(class_332 context, Object tickCounter);
}
