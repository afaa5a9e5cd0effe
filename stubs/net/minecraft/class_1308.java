package net.minecraft;

/**
 * Stand-in for Minecraft's mob (class_1308), which no registry here serves: a living entity that
 * may target another.
 */
public class class_1308 extends class_1309 {

    public class_1309 target;

    public class_1308(double x, double y, double z) {
        super(x, y, z);
    }

    /** The entity this mob targets, or null. */
    public class_1309 method_5968() { return target; }
}
