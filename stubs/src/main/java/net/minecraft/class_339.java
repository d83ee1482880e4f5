// Stand-in for Minecraft's ClickableWidget (class_339): a rectangle on a screen that draws itself and takes input.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    protected final class_2561 message;
    /** Set by the screen on the child that took the last press. */
    public boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        // Ignores active and visible, which the game also requires.
        return mouseX >= x && mouseX < x + field_22758 && mouseY >= y && mouseY < y + field_22759;
    }

    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Renders even a hidden widget; the game skips widgets that are not visible.
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    public final void method_37020(class_6382 builder) {
        method_47399(builder);
    }

    protected abstract void method_47399(class_6382 builder);

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Always false here; the game's widget takes a left click inside it when active and
        // visible.
        return false;
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return false;
    }
}
