package net.minecraft;

/**
 * Stand-in for Minecraft's living entity (class_1309), which no registry here serves: a position
 * and a yaw that the stand-in host sets.
 */
public class class_1309 {

    public double x, y, z;
    /** Degrees; 0 faces +Z, 90 faces -X. */
    public float yaw;

    public class_1309(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }

    /** The yaw in degrees; the stand-in has no motion to interpolate between ticks. */
    public float method_5705(float tickDelta) { return yaw; }
}
