// Stand-in for Minecraft's Items (class_1802): the items the mod shows for blocks without one of their own.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8317 = new class_1792(); // wheat_seeds
    public static final class_1792 field_8179 = new class_1792(); // carrot
    public static final class_1792 field_8567 = new class_1792(); // potato
    public static final class_1792 field_8309 = new class_1792(); // beetroot_seeds
    public static final class_1792 field_46250 = new class_1792(); // melon_seeds
    public static final class_1792 field_46249 = new class_1792(); // pumpkin_seeds
    public static final class_1792 field_16998 = new class_1792(); // sweet_berries
    public static final class_1792 field_8116 = new class_1792(); // cocoa_beans
    public static final class_1792 field_17532 = new class_1792(); // kelp
    public static final class_1792 field_8158 = new class_1792(); // seagrass
}
