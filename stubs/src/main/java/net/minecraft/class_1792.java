// Stand-in for Minecraft's Item (class_1792): an item is told apart by identity alone.
package net.minecraft;

public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }
}
