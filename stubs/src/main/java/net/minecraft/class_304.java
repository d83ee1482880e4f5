// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key that are not yet taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    /** The bindings the game counts presses for; Fabric API's KeyBindingHelper adds to it. */
    public static final List<class_304> BINDINGS = new ArrayList<>();

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        // Only the code is kept here; the game also stores the key, type and category.
        this.code = code;
    }

    /** A press of the key with this code; the game counts it only while no screen is open. */
    public static void press(int code) {
        for (class_304 binding : BINDINGS) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
