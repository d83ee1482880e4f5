// Stand-in for Minecraft's NarrationMessageBuilder (class_6382): collects what a widget narrates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
    public final List<String> messages = new ArrayList<>();

    public void method_37034(class_6381 part, class_2561 text) {
        messages.add(text.getString());
    }
}
