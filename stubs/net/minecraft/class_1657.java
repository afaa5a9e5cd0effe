package net.minecraft;

/**
 * Stand-in for Minecraft's player (class_1657), which no registry here serves: a living entity
 * that is shown messages.
 */
public class class_1657 extends class_1309 {

    public class_1657(double x, double y, double z) {
        super(x, y, z);
    }

    /** Shows a message: printed, marked as the action bar when {@code overlay}. */
    public void method_7353(class_2561 text, boolean overlay) {
        // Printed here; Minecraft shows it in game.
        System.out.println((overlay ? "[action bar] " : "[chat] ") + text.getString());
    }
}
