package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's screen (class_437), which no registry here serves: a title and a list
 * of widgets, laid out by {@code method_25426}, drawn in order and clicked by the stand-in host.
 */
public class class_437 {

    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Lays out the widgets. */
    protected void method_25426() {
    }

    /** Sets the client and size, clears the widgets and lays them out again. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        // A new text renderer is made on every layout, where Minecraft's screen takes the client's
        // shared one.
        this.field_22793 = new class_327();
        widgets.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void method_37067() {
        widgets.clear();
    }

    public List<class_339> widgets() {
        return widgets;
    }

    /** Draws the widgets. */
    public void method_25394(class_332 context, int mx, int my, float delta) {
        for (class_339 w : widgets) w.render(context);
    }

    /** The mouse wheel; true only if a widget took it, and no stand-in widget takes it. */
    public boolean method_25401(double mx, double my, double hScroll, double vScroll) {
        return false;
    }

    /** A click goes to the widget under it; true if there is one. */
    public boolean click(double mx, double my) {
        // The click goes to the first widget in list order whose bounds hold the point, without
        // setting the focus that Minecraft's screen sets.
        for (class_339 w : widgets) {
            if (w.contains(mx, my)) {
                w.click(mx);
                return true;
            }
        }
        return false;
    }

    /** Closes the screen: none is shown. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** Whether the game pauses while the screen is shown. */
    public boolean method_25421() {
        return true;
    }
}
