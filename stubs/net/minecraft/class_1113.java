package net.minecraft;

/**
 * Stand-in for Minecraft's sound instance (class_1113), which no registry here serves: one sound
 * to play, with its id, place and how the listener hears it.
 */
public class class_1113 {

    /** How a sound fades with distance: {@code field_5478} not at all, {@code field_5476} linearly. */
    public enum class_1114 { field_5478, field_5476 }

    private final class_2960 id;
    private final double x, y, z;
    private final boolean relative;
    private final class_1114 attenuation;

    public class_1113(class_2960 id, double x, double y, double z, boolean relative, class_1114 attenuation) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
        this.attenuation = attenuation;
    }

    public class_2960 method_4775() { return id; }
    public class_1114 method_4777() { return attenuation; }
    public double method_4784() { return x; }
    public double method_4779() { return y; }
    public double method_4778() { return z; }

    /** True for a sound placed relative to the listener, as interface sounds are. */
    public boolean method_4787() { return relative; }
}
