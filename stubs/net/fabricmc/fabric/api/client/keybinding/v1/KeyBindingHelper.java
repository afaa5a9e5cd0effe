package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/**
 * Stand-in for Fabric API's key binding helper, which no registry here serves. The stand-in game
 * has no controls screen to list the binding in: each binding already counts the presses of its
 * key from its creation.
 */
public final class KeyBindingHelper {

    public static class_304 registerKeyBinding(class_304 binding) {
        return binding;
    }
}
