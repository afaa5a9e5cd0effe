package net.minecraft;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.Host;

/**
 * Stand-in for Minecraft's sound manager (class_1144), which no registry here serves. It plays no
 * audio: {@code play} first runs the mixin handlers that the stand-in host injected at its head.
 */
public class class_1144 {

    /** Returns true when the sound is played, false when a handler cancelled it. */
    public boolean play(class_1113 sound) {
        CallbackInfoReturnable<Boolean> ci = new CallbackInfoReturnable<>("play", true);
        Host.callHead(class_1144.class, "play", sound, ci);
        return !ci.isCancelled();
    }
}
