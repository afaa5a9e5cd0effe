package net.minecraft;

/**
 * Stand-in for Minecraft's resource identifier (class_2960), which no registry here serves: the
 * path is all the mod reads of it.
 */
public class class_2960 {

    private final String path;

    private class_2960(String path) {
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        // The namespace is dropped here; Minecraft keeps it.
        return new class_2960(path);
    }

    /** The path, such as {@code entity.zombie.ambient}. */
    public String method_12832() {
        return path;
    }
}
