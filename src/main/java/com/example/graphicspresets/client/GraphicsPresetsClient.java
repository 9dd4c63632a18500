/*
 * Hooks the client's screen-initialization event so each title screen gets an extra button that
 * opens PresetScreen, passing the title screen along as the screen to return to.
 */
package com.example.graphicspresets.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public class GraphicsPresetsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof TitleScreen) {
                // Centered horizontally (half the width minus half of 200) and placed a quarter of
                // the height plus 24 down.
                Screens.getButtons(screen).add(Button.builder(Component.literal("Graphics Presets"), btn -> client.setScreen(new PresetScreen(screen)))
                        .bounds(scaledWidth / 2 - 100, scaledHeight / 4 + 24, 200, 20).build());
            }
        });
    }
}
