package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for Minecraft's draw context (class_332), which no registry here serves: it draws
 * into an image the window's size, which the stand-in host writes out as a frame.
 */
public class class_332 {

    public final BufferedImage image;
    private final Graphics2D g;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 9));
    }

    /** Fills the rectangle from (x1, y1) to (x2, y2), blending by the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        // Reversed corners fill nothing here, unlike Minecraft, which swaps them.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws {@code text} centred on {@code centerX}. */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String s = plain(text);
        method_51439(renderer, class_2561.method_43470(s), centerX - g.getFontMetrics().stringWidth(s) / 2, y, color, true);
    }

    /** Draws {@code text} from (x, y); a colour with no alpha byte draws opaque. */
    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        g.setColor(new Color((color >>> 24) == 0 ? color | 0xFF000000 : color, true));
        // The shadow flag is ignored here; Minecraft draws a shadow when it is true.
        g.drawString(plain(text), x, y + g.getFontMetrics().getAscent());
    }

    /** The text without its § colour codes, which the game reads and does not draw. */
    public static String plain(class_2561 text) {
        return text.getString().replaceAll("§.", "");
    }
}
