// Stand-in for the game launched by Fabric Loader: starts the client mods in a game folder and drives screens from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class Main {
    public static Minecraft start(Path gameDir) throws Exception {
        Files.createDirectories(new FabricLoader(gameDir).getConfigDir());
        Minecraft client = new Minecraft(gameDir);
        // Reads client entrypoints from fabric.mod.json and runs each in listed order; in the
        // game, Fabric Loader does this for all mods.
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        client.setScreen(null);
        return client;
    }

    public static void main(String[] args) throws Exception {
        Minecraft client = start(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = "";
        // Takes widget numbers or esc from standard input, whereas the game reads mouse and
        // keyboard input in its render loop.
        while (client.isRunning() && line != null) {
            System.out.println("== " + client.screen.getTitle().getString() + " ==");
            client.screen.extractRenderState(new GuiGraphicsExtractor(System.out), 0, 0, 0);
            System.out.println("(widget number, or esc)");
            line = in.readLine();
            if ("esc".equals(line)) {
                client.screen.onClose();
            } else if (line != null && line.trim().matches("\\d+")) {
                int number = Integer.parseInt(line.trim());
                if (number >= 1 && number <= client.screen.renderables.size()) {
                    client.screen.renderables.get(number - 1).onPress();
                }
            }
        }
    }
}
