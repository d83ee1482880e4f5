// Stand-in for the game's launcher: a client with an 854x480 window in a world, the mods started as Fabric
// Loader starts them, and then one user action a line from standard input, each followed by a client tick.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.lwjgl.glfw.GLFW;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_638;

public class Main {
    private static final String USAGE = "usage: key <letter|esc|backspace> | type <text> | move <x> <y> | click <x> <y>"
            + " | scroll <x> <y> <amount> | drag <x1> <y1> <x2> <y2> | resize <w> <h> | narrate | screenshot <file.png>";

    public final class_310 client = new class_310(854, 480);
    private double mouseX;
    private double mouseY;

    public Main() throws Exception {
        // Starts in a world; the real client starts with none, at the title screen.
        client.field_1687 = new class_638();
        ClassLoader loader = Main.class.getClassLoader();
        loadLanguage(loader, "minecraft");
        // Each fabric.mod.json found is read in turn and its client entrypoints are run at once;
        // Fabric Loader also checks dependencies and runs main entrypoints before client ones.
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url).getAsJsonObject();
            loadLanguage(loader, mod.get("id").getAsString());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has("client")) {
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor()
                            .newInstance()).onInitializeClient();
                }
            }
        }
    }

    private static JsonElement read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void loadLanguage(ClassLoader loader, String modId) throws IOException {
        URL url = loader.getResource("assets/" + modId + "/lang/en_us.json");
        if (url != null) {
            for (Map.Entry<String, JsonElement> entry : read(url).getAsJsonObject().entrySet()) {
                class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    /**
     * Actions come from standard input; the game's own main parses command-line options instead.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                try {
                    game.act(line);
                } catch (IOException e) {
                    System.out.println("error: " + e);
                }
            }
        }
    }

    /** Carries out one typed action, then runs a client tick, and tells when the open screen changed. */
    public void act(String line) throws IOException {
        String[] words = line.trim().split("\\s+");
        class_437 before = client.field_1755;
        try {
            switch (words[0]) {
                case "key" -> key(words[1]);
                // Only characters are sent, none of the key presses the game sends alongside typed
                // characters.
                case "type" -> line.trim().substring(5).chars().forEach(c -> screen(s -> s.method_25400((char) c, 0)));
                case "move" -> moveTo(words[1], words[2]);
                case "click" -> {
                    moveTo(words[1], words[2]);
                    screen(s -> s.method_25402(mouseX, mouseY, 0));
                    screen(s -> s.method_25406(mouseX, mouseY, 0));
                }
                case "scroll" -> {
                    moveTo(words[1], words[2]);
                    double amount = Double.parseDouble(words[3]);
                    screen(s -> s.method_25401(mouseX, mouseY, 0, amount));
                }
                case "drag" -> {
                    double x = Double.parseDouble(words[1]);
                    double y = Double.parseDouble(words[2]);
                    moveTo(words[3], words[4]);
                    screen(s -> s.method_25402(x, y, 0));
                    // One drag event carries the whole move; the game sends one per cursor
                    // movement.
                    screen(s -> s.method_25403(mouseX, mouseY, 0, mouseX - x, mouseY - y));
                    screen(s -> s.method_25406(mouseX, mouseY, 0));
                }
                case "resize" -> {
                    client.width = Integer.parseInt(words[1]);
                    client.height = Integer.parseInt(words[2]);
                    screen(s -> s.method_25410(client, client.width, client.height));
                }
                case "narrate" -> System.out.println("narration: " + narrate());
                case "screenshot" -> {
                    BufferedImage image = new BufferedImage(client.width, client.height, BufferedImage.TYPE_INT_ARGB);
                    screen(s -> s.method_25394(new class_332(image), (int) mouseX, (int) mouseY, 0));
                    ImageIO.write(image, "png", new File(words[1]));
                }
                default -> throw new IllegalArgumentException(words[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(USAGE);
            return;
        }
        // One tick per action; the game ticks twenty times a second, whatever the input.
        screen(class_437::method_25393);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        if (client.field_1755 != before) {
            System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.field_22785.getString()));
        }
    }

    /** What the widget under the mouse narrates. */
    public String narrate() {
        class_6382 builder = new class_6382();
        class_339 widget = client.field_1755 == null ? null : client.field_1755.childAt(mouseX, mouseY);
        if (widget != null) {
            widget.method_37020(builder);
        }
        return String.join(". ", builder.messages);
    }

    private void key(String name) {
        int code = switch (name) {
            case "esc" -> GLFW.GLFW_KEY_ESCAPE;
            case "backspace" -> GLFW.GLFW_KEY_BACKSPACE;
            default -> {
                if (!name.matches("[a-zA-Z]")) {
                    throw new IllegalArgumentException(name);
                }
                yield GLFW.GLFW_KEY_A + Character.toLowerCase(name.charAt(0)) - 'a';
            }
        };
        if (client.field_1755 == null) {
            class_304.press(code);
        } else {
            client.field_1755.method_25404(code, 0, 0);
        }
    }

    private void moveTo(String x, String y) {
        double newX = Double.parseDouble(x);
        mouseY = Double.parseDouble(y);
        mouseX = newX;
    }

    /** Hands an event to the open screen, if there is one. */
    private void screen(Consumer<class_437> event) {
        if (client.field_1755 != null) {
            event.accept(client.field_1755);
        }
    }
}
