package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for Minecraft's client world (class_638), which no registry here serves: the entities
 * that the stand-in host places, and the queries the mod makes of them.
 */
public class class_638 {

    public final List<class_1309> entities = new ArrayList<>();

    /** The entities of {@code type} inside {@code box} that pass {@code predicate}. */
    public <T extends class_1309> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1309 e : entities) {
            // This tests the entity's position point, where Minecraft tests whether its bounding
            // box intersects the box.
            if (type.isInstance(e) && box.contains(e.x, e.y, e.z) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** The players in the world, the client's own among them. */
    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1309 e : entities) {
            if (e instanceof class_1657 p) players.add(p);
        }
        return players;
    }
}
