package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.util.Annotations;

/**
 * Stand-in host: does the part of Fabric Loader and of the Minecraft client that this mod needs,
 * neither of which can be had here. It loads the mod from fabric.mod.json, injects its mixins'
 * head handlers and calls its client entrypoint; then it plays the game from commands read one a
 * line, running one client tick after each.
 */
public final class Host {

    private record Injection(Object mixin, Method handler) {}

    /** Mixin handlers injected at the head of a method, by "target class#method". */
    private static final Map<String, List<Injection>> HEADS = new HashMap<>();

    private final class_310 client = class_310.method_1551();
    private final class_1144 soundManager = new class_1144();

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        host.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.run(line);
    }

    // ── Loader ───────────────────────────────────────────────

    /** Reads fabric.mod.json, injects the client mixins it lists and calls the client entrypoints. */
    public void load() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        // Fabric also allows object entries here, on which getAsString throws.
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.getAsString());
            // Only the client list is read; Mixin also applies the common mixins list, which is
            // skipped here.
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                inject(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
            }
        }
        // Fabric Loader also runs main entrypoints before these, which are skipped here.
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance())
                    .onInitializeClient();
        }
    }

    private static JsonObject json(String resource) throws IOException {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IOException(resource + " is not on the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers the mixin's {@code @Inject(at = @At("HEAD"))} methods with its {@code @Mixin} targets. */
    private static void inject(Class<?> mixin) throws Exception {
        // @Mixin is kept in the class file only, so it is read from there, as Mixin itself does.
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "value", true);
        // Handlers run on this separate instance, whereas Mixin merges them into the target so
        // they run on the target object.
        Object instance = mixin.getDeclaredConstructor().newInstance();
        for (Method m : mixin.getDeclaredMethods()) {
            Inject inject = m.getAnnotation(Inject.class);
            if (inject == null || Arrays.stream(inject.at()).noneMatch(at -> at.value().equals("HEAD"))) continue;
            m.setAccessible(true);
            for (Type target : targets) {
                for (String method : inject.method()) {
                    HEADS.computeIfAbsent(target.getClassName() + "#" + method, k -> new ArrayList<>())
                            .add(new Injection(instance, m));
                }
            }
        }
    }

    /** Calls the handlers injected at the head of {@code method} of {@code target}, in order. */
    public static void callHead(Class<?> target, String method, Object... args) {
        for (Injection i : HEADS.getOrDefault(target.getName() + "#" + method, List.of())) {
            try {
                i.handler().invoke(i.mixin(), args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ── Game ─────────────────────────────────────────────────

    /** Runs one command, then one client tick; an unknown or malformed command is skipped. */
    public void run(String line) throws IOException, InterruptedException {
        String[] a = line.trim().split("\\s+");
        if (a[0].isEmpty()) return;
        class_437 screen = client.field_1755;
        try {
            switch (a[0]) {
                case "join" -> {
                    // Fabric's JOIN connection listeners are not fired on joining, only DISCONNECT
                    // ones on leaving.
                    client.field_1724 = new class_1657(0, 64, 0);
                    client.field_1687 = new class_638();
                    client.field_1687.entities.add(client.field_1724);
                }
                case "look" -> player().yaw = Float.parseFloat(a[1]);
                case "player" -> world().entities.add(new class_1657(num(a[1]), num(a[2]), num(a[3])));
                case "mob" -> {
                    class_1308 mob = new class_1308(num(a[1]), num(a[2]), num(a[3]));
                    if (a.length > 4 && a[4].equals("target")) mob.target = player();
                    world().entities.add(mob);
                }
                case "sound" -> {
                    String[] id = a[1].contains(":") ? a[1].split(":", 2) : new String[] {"minecraft", a[1]};
                    String mode = a.length > 5 ? a[5] : "";
                    soundManager.play(new class_1113(class_2960.method_60655(id[0], id[1]),
                            num(a[2]), num(a[3]), num(a[4]), mode.equals("relative"),
                            mode.equals("none") ? class_1113.class_1114.field_5478 : class_1113.class_1114.field_5476));
                }
                case "press" -> class_304.press(key(a[1]));
                case "bind" -> {
                    if (!class_304.bind(a[1], key(a[2]))) System.out.println("no key binding " + a[1]);
                }
                case "click" -> {
                    if (screen == null || !screen.click(num(a[1]), num(a[2]))) System.out.println("nothing to click there");
                }
                case "scroll" -> {
                    if (screen != null) screen.method_25401(num(a[1]), num(a[2]), 0, num(a[3]));
                }
                case "widgets" -> {
                    if (screen == null) System.out.println("no screen");
                    else for (class_339 w : screen.widgets()) {
                        System.out.printf("%s at %d,%d %dx%d%n", class_332.plain(w.getMessage()), w.x, w.y, w.width, w.height);
                    }
                }
                case "f1" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "window" -> {
                    client.method_22683().width = Integer.parseInt(a[1]);
                    client.method_22683().height = Integer.parseInt(a[2]);
                    if (screen != null) client.method_1507(screen);
                }
                case "frame" -> {
                    ImageIO.write(frame(), "png", new File(a[1]));
                    System.out.println("wrote " + a[1]);
                }
                case "wait" -> Thread.sleep(Long.parseLong(a[1]));
                case "leave" -> {
                    // The network handler argument is null here, where Fabric passes the client's
                    // play network handler.
                    for (var l : ClientPlayConnectionEvents.DISCONNECT.listeners()) l.onPlayDisconnect(null, client);
                    client.field_1724 = null;
                    client.field_1687 = null;
                }
                default -> {
                    System.out.println("unknown command: " + a[0]);
                    return;
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("malformed command: " + line.trim() + " (" + e.getMessage() + ")");
            return;
        }
        // Exactly one tick runs per command, even after wait; the real client ticks twenty times a
        // second regardless of input.
        for (ClientTickEvents.EndTick l : ClientTickEvents.END_CLIENT_TICK.listeners()) l.onEndTick(client);
    }

    /** Draws a frame: the HUD listeners, then the current screen, over a plain background. */
    public BufferedImage frame() {
        int w = client.method_22683().method_4486(), h = client.method_22683().method_4502();
        class_332 context = new class_332(w, h);
        context.method_25294(0, 0, w, h, 0xFF404850);
        // HUD listeners run even when field_1842 hides the HUD, and get null as their second
        // argument; Minecraft skips a hidden HUD and passes tick timing.
        for (HudRenderCallback l : HudRenderCallback.EVENT.listeners()) l.onHudRender(context, null);
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 1.0f);
        return context.image;
    }

    private class_1657 player() {
        if (client.field_1724 == null) throw new IllegalArgumentException("join a world first");
        return client.field_1724;
    }

    private class_638 world() {
        player();
        return client.field_1687;
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    /** A letter or digit's GLFW key code, which is its upper-case character. */
    private static int key(String s) {
        if (!s.matches("[A-Za-z0-9]")) {
            throw new IllegalArgumentException("a key is one letter or digit");
        }
        return Character.toUpperCase(s.charAt(0));
    }
}
