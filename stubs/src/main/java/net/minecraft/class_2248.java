// Stand-in for Minecraft's Block (class_2248): its id gives its translation key; most blocks have an item.
package net.minecraft;

public class class_2248 implements class_1935 {
    private final String id;
    private final class_1792 item;

    public class_2248(String id, boolean hasItem) {
        this.id = id;
        this.item = hasItem ? new class_1792() : null;
    }

    public String method_63499() {
        return "block.minecraft." + id;
    }

    @Override
    public class_1792 method_8389() {
        // A block without an item gives null here; the game gives air.
        return item;
    }
}
