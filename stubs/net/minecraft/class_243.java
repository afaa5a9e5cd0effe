package net.minecraft;

/**
 * Stand-in for Minecraft's 3D point (class_243), which no registry here serves: the members the
 * mod calls.
 */
public class class_243 {

    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** Squared distance to {@code p}. */
    public double method_1025(class_243 p) {
        double dx = p.field_1352 - field_1352, dy = p.field_1351 - field_1351, dz = p.field_1350 - field_1350;
        return dx * dx + dy * dy + dz * dz;
    }
}
