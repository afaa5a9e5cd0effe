package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's key binding (class_304), which no registry here serves: each binding
 * is kept by its id, as the game keeps them, and counts the presses of its key until they are
 * taken.
 */
public class class_304 {

    /** A category of bindings in the controls screen. */
    public static final class class_11900 {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900();
        }
    }

    private static final Map<String, class_304> BY_ID = new LinkedHashMap<>();

    private final String id;
    private int keyCode;
    private int presses;

    /**
     * The type and category are ignored in this stub, unlike Minecraft, which keeps both for input
     * handling and the controls screen.
     */
    public class_304(String id, class_3675.class_307 type, int keyCode, class_11900 category) {
        this.id = id;
        this.keyCode = keyCode;
        BY_ID.put(id, this);
    }

    /** True once for each press not yet taken. */
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    /** A press of {@code keyCode} counts on every binding bound to it. */
    public static void press(int keyCode) {
        for (class_304 b : BY_ID.values()) {
            if (b.keyCode == keyCode) b.presses++;
        }
    }

    /** Binds the binding {@code id} to {@code keyCode}, as the controls screen does; false if there is none. */
    public static boolean bind(String id, int keyCode) {
        class_304 b = BY_ID.get(id);
        if (b == null) return false;
        b.keyCode = keyCode;
        return true;
    }
}
