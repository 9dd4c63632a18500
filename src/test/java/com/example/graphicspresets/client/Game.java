/*
 * Shared test helpers: one lazily started client for all tests, pressing buttons by label, reading
 * a screen's printed render as text, and wiping config between tests.
 */
package com.example.graphicspresets.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;

final class Game {
    static final Path DIR = Path.of("target", "game");
    private static Minecraft client;

    /**
     * The first call starts the game in target/game, and later calls reuse that client, so its
     * state carries over from test to test.
     */
    static synchronized Minecraft start() throws Exception {
        if (client == null) {
            client = Main.start(DIR);
        }
        return client;
    }

    static void press(Screen screen, String label) {
        // Fails with NoSuchElementException when no widget has this exact label; with duplicate
        // labels the first one added wins.
        screen.renderables.stream().filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow().onPress();
    }

    static String render(Screen screen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        screen.extractRenderState(new GuiGraphicsExtractor(new PrintStream(out, true, StandardCharsets.UTF_8)), 0, 0, 0);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void clearConfig() throws IOException {
        try (Stream<Path> files = Files.walk(ModPaths.CONFIG_DIR)) {
            // Reverse order deletes files before their folders; the config folder itself stays,
            // and failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(ModPaths.CONFIG_DIR)).forEach(p -> p.toFile().delete());
        }
        Files.deleteIfExists(DIR.resolve("options.txt"));
    }

    static void write(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }
}
