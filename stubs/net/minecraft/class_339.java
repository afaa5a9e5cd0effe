/*
 * Hit test on bounds alone; Minecraft's widget also requires the widget to be active and visible.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's clickable widget (class_339), which no registry here serves: the
 * bounds and label that buttons and sliders share, drawn as a plain box.
 */
public abstract class class_339 {

    public final int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** Relabels the widget. */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    public boolean contains(double mx, double my) {
        return mx >= x && mx < x + width && my >= y && my < y + height;
    }

    /** A click at {@code mx} across the widget. */
    public abstract void click(double mx);

    public void render(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF555555);
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
