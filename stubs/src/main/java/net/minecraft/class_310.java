// Stand-in for Minecraft's MinecraftClient (class_310): the window's size, the world and the open screen.
package net.minecraft;

public class class_310 {
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    public int width;
    public int height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1507(class_437 screen) {
        // Null outside a world stays null here; the game opens the title screen.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, width, height);
        }
    }
}
