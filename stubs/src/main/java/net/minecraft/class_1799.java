// Stand-in for Minecraft's ItemStack (class_1799): one item, empty when the block has none.
package net.minecraft;

public class class_1799 {
    /** The stack's item, null when the stack is empty. */
    public final class_1792 item;

    public class_1799(class_1935 item) {
        this.item = item.method_8389();
    }

    public boolean method_7960() {
        // Empty only for a null item here; the game checks for air and a count.
        return item == null;
    }
}
