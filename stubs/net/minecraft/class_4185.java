package net.minecraft;

/**
 * Stand-in for Minecraft's button (class_4185), which no registry here serves: built with a
 * label and an action, which a click runs.
 */
public class class_4185 extends class_339 {

    /** What a press does. */
    public interface PressAction {
        void onPress(class_4185 button);
    }

    /** Builds a button. */
    public static class Builder {
        private final class_2561 message;
        private final PressAction onPress;
        /**
         * Unset, these are all zero, so a button built without method_46434 has no area;
         * Minecraft's builder defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(class_2561 message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }

    private final PressAction onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void click(double mx) {
        onPress.onPress(this);
    }
}
