// Stand-in for Minecraft's Text (class_2561): a literal string, or a key looked up in the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** The loaded language's strings by key, filled by the launcher from the lang files. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String string;
    private final boolean translatable;

    private class_2561(String string, boolean translatable) {
        this.string = string;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String string) {
        return new class_2561(string, false);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(string, string) : string;
    }
}
