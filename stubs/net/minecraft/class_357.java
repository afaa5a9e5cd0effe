package net.minecraft;

/**
 * Stand-in for Minecraft's slider (class_357), which no registry here serves: a value from 0 to 1
 * that a click sets from where it lands across the slider.
 */
public abstract class class_357 extends class_339 {

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Relabels the slider from its value. */
    protected abstract void method_25346();

    /** Applies the value. */
    protected abstract void method_25344();

    @Override
    public void click(double mx) {
        // This maps across the full width; Minecraft subtracts 4 from the offset and divides by
        // width minus 8.
        field_22753 = Math.max(0, Math.min(1, (mx - x) / width));
        method_25344();
        method_25346();
    }

    @Override
    public void render(class_332 context) {
        super.render(context);
        int handle = x + (int) (field_22753 * (width - 8));
        context.method_25294(handle, y, handle + 8, y + height, 0x80FFFFFF);
    }
}
