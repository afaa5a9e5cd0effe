package net.minecraft;

/**
 * Stand-in for Minecraft's chat text (class_2561), which no registry here serves: a literal
 * string, kept for drawing and printing.
 */
public class class_2561 {

    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** The string, {@code §} colour codes included. */
    public String getString() {
        return string;
    }
}
