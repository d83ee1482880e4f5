/*
 * Binds O in the mod's category and, after every client tick, opens a PlantSelectionScreen over
 * the open screen for each press not yet taken; its callback only logs the chosen block's
 * translation key.
 */
package com.lanvevel;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.lanvevel.ui.screens.PlantSelectionScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * The mod's client start: the key that opens the plant selection screen.
 */
public class LanvevelClient implements ClientModInitializer {
    private static final Logger LOGGER = LoggerFactory.getLogger("lanvevel");

    @Override
    public void onInitializeClient() {
        class_304 openKey = KeyBindingHelper.registerKeyBinding(new class_304("key.lanvevel.plant_selection",
                class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, "category.lanvevel"));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each call takes one counted press, so the loop opens one screen per press, each over
            // the one just opened; an if would leave the extra presses for later ticks.
            while (openKey.method_1436()) {
                // What uses the chosen block is not part of this mod yet, so the hand-over is logged.
                client.method_1507(new PlantSelectionScreen(client.field_1755,
                        block -> LOGGER.info("Selected plant: {}", block.method_63499())));
            }
        });
    }
}
