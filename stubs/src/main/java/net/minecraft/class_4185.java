// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled button that runs its action when pressed.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound, both of which the game's button has.
        if (button != 0 || !method_25405(mouseX, mouseY)) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1,
                method_25405(mouseX, mouseY) ? 0xFF8C8CB4 : 0xFF6F6F6F);
        context.method_27534(null, message, x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, message);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            // Without dimensions the button is 0 by 0 here; the game's builder defaults to 150 by
            // 20.
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
