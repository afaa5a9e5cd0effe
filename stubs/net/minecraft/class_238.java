package net.minecraft;

/**
 * Stand-in for Minecraft's axis-aligned box (class_238), which no registry here serves: the box
 * the mod builds round a sound, and the test the stand-in world's entity query needs.
 */
public class class_238 {

    private final double minX, minY, minZ, maxX, maxY, maxZ;

    private class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.minX = minX; this.minY = minY; this.minZ = minZ;
        this.maxX = maxX; this.maxY = maxY; this.maxZ = maxZ;
    }

    /** A box {@code dx} by {@code dy} by {@code dz} centred on {@code c}. */
    public static class_238 method_30048(class_243 c, double dx, double dy, double dz) {
        return new class_238(c.field_1352 - dx / 2, c.field_1351 - dy / 2, c.field_1350 - dz / 2,
                c.field_1352 + dx / 2, c.field_1351 + dy / 2, c.field_1350 + dz / 2);
    }

    /** True if the point lies inside the box. */
    public boolean contains(double x, double y, double z) {
        // Max faces count as inside here, unlike Minecraft's box, whose upper bounds are
        // exclusive.
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }
}
