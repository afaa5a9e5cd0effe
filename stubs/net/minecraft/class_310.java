package net.minecraft;

/**
 * Stand-in for the Minecraft client (class_310), which no registry here serves: the player,
 * world, options, window and screen that the mod reads, set by the stand-in host.
 */
public class class_310 {

    /** The game options: only whether F1 has hidden the HUD. */
    public static class class_315 {
        public boolean field_1842;
    }

    /** The game window: its size in scaled pixels. */
    public static class class_1041 {
        public int width = 640, height = 360;

        public int method_4486() { return width; }
        public int method_4502() { return height; }
    }

    private static final class_310 INSTANCE = new class_310();

    /** The player, null before joining a world. */
    public class_1657 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    /** The screen shown, null for none. */
    public class_437 field_1755;
    private final class_1041 window = new class_1041();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1041 method_22683() { return window; }

    /** Shows {@code screen}, initialised at the window's size; null shows none. */
    public void method_1507(class_437 screen) {
        // Null simply clears the screen here, unlike Minecraft, which opens the title screen when
        // no world is loaded.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.width, window.height);
    }
}
