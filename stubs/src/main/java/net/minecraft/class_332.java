// Stand-in for Minecraft's DrawContext (class_332): paints onto a BufferedImage, so a frame can be saved as a PNG.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D graphics;
    boolean blurred;

    public class_332(BufferedImage image) {
        graphics = image.createGraphics();
        graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Replaces the clip outright, and method_44380 removes it entirely; the game keeps a
        // stack, intersecting nested regions and restoring the outer one.
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        graphics.setClip(null);
    }

    /** No item art here: a non-empty stack shows as a blank 16x16 square. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            method_25294(x, y, x + 16, y + 16, 0xFF9AB87A);
        }
    }

    /** A colour with alpha 0 counts as opaque, as in the game. */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored here; the game draws a darker offset copy.
        graphics.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        graphics.drawString(text.getString(), x, y + 8);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        int width = graphics.getFontMetrics().stringWidth(text.getString());
        method_25294(x + 10, y - 14, x + 18 + width, y, 0xF0100010);
        method_51439(textRenderer, text, x + 14, y - 11, 0xFFFFFFFF, false);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        int width = graphics.getFontMetrics().stringWidth(text.getString());
        method_51439(textRenderer, text, centerX - width / 2, y, color, true);
    }
}
