// Stand-in for Minecraft's TextFieldWidget (class_342): a one-line text box that takes typed characters.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private boolean visible = true;
    private boolean editable = true;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1862(boolean visible) {
        this.visible = visible;
    }

    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    public void method_1852(String text) {
        // Not cut to the maximum length here, unlike the game.
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return visible && method_25405(mouseX, mouseY);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends at the end with no focus check; the game inserts at the cursor and, when full,
        // takes the character without adding it.
        if (!editable || text.length() >= maxLength) {
            return false;
        }
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace here; the game also handles cursor keys, delete, selection and the
        // clipboard.
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || !editable || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!visible) {
            return;
        }
        int x = method_46426();
        int y = method_46427();
        if (drawsBackground) {
            context.method_25294(x, y, x + field_22758, y + field_22759, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);
        }
        boolean hint = text.isEmpty() && placeholder != null;
        context.method_51439(textRenderer, hint ? placeholder : class_2561.method_43470(text),
                x + 4, y + (field_22759 - 8) / 2, hint ? 0xFF707070 : 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43470(text));
    }
}
