package net.minecraft;

/**
 * Stand-in for Minecraft's input utilities (class_3675), which no registry here serves: only the
 * input type a key binding names.
 */
public class class_3675 {

    /** The kind of input a binding listens to. */
    public enum class_307 { field_1668 }
}
