/*
 * End-to-end checks of the preset screen through the shared client: tests press widgets by label,
 * then check the current screen, the files written and the printed render. Because the client is
 * shared, each test first sets a known screen.
 */
package com.example.graphicspresets.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

class GraphicsPresetsClientTest {
    @Test
    void titleScreenButtonOpensPresetsAndBackReturns() throws Exception {
        Minecraft client = Game.start();
        // Null makes setScreen show a fresh title screen, and its init fires the listener that
        // adds the mod's button.
        client.setScreen(null);
        Screen title = client.screen;
        Game.press(title, "Graphics Presets");
        assertInstanceOf(PresetScreen.class, client.screen);
        Game.press(client.screen, "< Back");
        assertSame(title, client.screen);
    }

    @Test
    void applyWritesConfigsThenLaterReturnsAndQuitStops() throws Exception {
        Minecraft client = Game.start();
        Game.clearConfig();
        Game.write(ModPaths.DISTANT_HORIZONS, "presetQuality = \"LOW\"\nlodChunkRenderDistanceRadius = 24\n");
        client.setScreen(null);
        Screen title = client.screen;
        Game.press(title, "Graphics Presets");
        Screen presets = client.screen;
        Game.press(presets, "Ultra");
        Game.press(presets, "§a✔ Apply Preset");
        // Ultra gives quality EXTREME with radius 128 and render distance 14, and both lines keep
        // their order in the file.
        assertEquals("presetQuality = \"EXTREME\"\nlodChunkRenderDistanceRadius = 128\n", Files.readString(ModPaths.DISTANT_HORIZONS));
        assertEquals("renderDistance:14\n", Files.readString(Game.DIR.resolve("options.txt")));
        assertTrue(Game.render(presets).contains("Settings Applied!"));
        // After applying, the screen's widgets become exactly Quit then Later, in that order.
        assertEquals(List.of("Quit", "Later"), presets.renderables.stream().map(b -> b.getMessage().getString()).toList());
        Game.press(presets, "Later");
        assertSame(title, client.screen);
        Game.press(title, "Graphics Presets");
        // The second apply presses no preset first; the test only checks that Quit then stops the
        // client.
        Game.press(client.screen, "§a✔ Apply Preset");
        Game.press(client.screen, "Quit");
        assertFalse(client.isRunning());
    }

    @Test
    void shaderButtonsAndArrowsChangeThePreview() throws Exception {
        Minecraft client = Game.start();
        client.setScreen(new PresetScreen(null));
        Screen presets = client.screen;
        Game.press(presets, "Photon");
        assertPreview(presets, "photon1.png", "Photon1");
        // Left from photon1 wraps around to photon7, and right from photon7 wraps back to photon1.
        Game.press(presets, "<");
        assertPreview(presets, "photon7.png", "Photon7");
        Game.press(presets, ">");
        assertPreview(presets, "photon1.png", "Photon1");
        Game.press(presets, ">");
        assertPreview(presets, "photon2.png", "Photon2");
    }

    private static void assertPreview(Screen presets, String texture, String label) {
        String shown = Game.render(presets);
        // Expects the image line, marked found on the classpath, directly followed by its caption;
        // the full render is the failure message.
        assertTrue(shown.contains("[image graphics-presets:textures/gui/" + texture + " found]\n" + label + "\n"), shown);
    }

    @Test
    void selectShadersOpensIrisAndItsCloseReturns() throws Exception {
        Minecraft client = Game.start();
        client.setScreen(new PresetScreen(null));
        Screen presets = client.screen;
        Game.press(presets, "Select Shaders");
        assertInstanceOf(ShaderPackScreen.class, client.screen);
        // Closing the Iris screen must return to the very preset screen instance that opened it.
        client.screen.onClose();
        assertSame(presets, client.screen);
    }
}
