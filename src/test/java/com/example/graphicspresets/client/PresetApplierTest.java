/*
 * Checks what PresetApplier.apply writes for each preset: physics JSON values, the Distant
 * Horizons quality and radius, the Iris shader pack, and the render distance saved to options.txt.
 * Each test seeds config files through Game.write, applies one or more presets and reads the files
 * back; Custom must change nothing and absent configs must stay absent.
 */
package com.example.graphicspresets.client;

import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.CUSTOM;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.HIGH;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.LOW;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.MEDIUM;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.TRAILER;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.ULTRA;
import static com.example.graphicspresets.client.PresetApplier.GraphicsPreset.VERY_LOW;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class PresetApplierTest {
    /**
     * Every top-level physics flag the tests write; each must follow the preset together with
     * blockPhysics.
     */
    private static final String[] PHYSICS_FLAGS = {"crackPhysicsParticles", "eatingPhysicsParticles", "itemBreakPhysics",
        "sprintingPhysicsParticles", "serverBlockPhysicsParticles", "weatherParticles", "vinePhysics", "capePhysics",
        "bannerPhysics", "windPhysics"};
    private static final Path OPTIONS = Game.DIR.resolve("options.txt");

    @BeforeEach
    void startWithEmptyConfig() throws Exception {
        // Each test starts with an empty config folder and no options.txt, on the one shared
        // client.
        Game.start();
        Game.clearConfig();
    }

    /**
     * Builds a TOML with a comment, sections and tab indentation, so the tests can see that only
     * the two values change.
     */
    private static String dhToml(String quality, String radius) {
        return "# Distant Horizons\n[client]\n\tpresetQuality = " + quality + "\n\n\t[client.advanced]\n"
                + "\t\tlodChunkRenderDistanceRadius = " + radius + "\n\t\tenableDistantGeneration = true\n";
    }

    @Test
    void physicsOffThenOn() throws Exception {
        Game.write(ModPaths.PHYSICS_CLIENT, "{\n  \"blockSettings\": {\n    \"Physics Type\": 0\n  },\n"
                + "  \"mobSettings\": {\n    \"Physics Type\": 1,\n    \"Animation\": 0\n  },\n"
                + Arrays.stream(PHYSICS_FLAGS).map(f -> "  \"" + f + "\": true").collect(Collectors.joining(",\n")) + "\n}\n");
        Game.write(ModPaths.PHYSICS_BLOCKS, "{\n  \"blockPhysics\": true\n}\n");
        PresetApplier.apply(VERY_LOW);
        // Very low must write block type 3, mob type 4 and animation 0, and turn every flag and
        // blockPhysics off.
        assertPhysics(3, 4, 0, false);
        PresetApplier.apply(MEDIUM);
        // Medium must then write block type 0, mob type 1 and animation 1 with all flags on, so a
        // second apply overwrites the first.
        assertPhysics(0, 1, 1, true);
    }

    private static void assertPhysics(int blockType, int mobType, int animation, boolean on) throws Exception {
        JsonObject client = JsonParser.parseString(Files.readString(ModPaths.PHYSICS_CLIENT)).getAsJsonObject();
        assertEquals(blockType, client.getAsJsonObject("blockSettings").get("Physics Type").getAsInt());
        assertEquals(mobType, client.getAsJsonObject("mobSettings").get("Physics Type").getAsInt());
        assertEquals(animation, client.getAsJsonObject("mobSettings").get("Animation").getAsInt());
        for (String flag : PHYSICS_FLAGS) {
            assertEquals(on, client.get(flag).getAsBoolean(), flag);
        }
        assertEquals(on, JsonParser.parseString(Files.readString(ModPaths.PHYSICS_BLOCKS)).getAsJsonObject().get("blockPhysics").getAsBoolean());
    }

    @Test
    void distantHorizonsAndRenderDistanceFollowEachPreset() throws Exception {
        // Each row holds the preset, expected quality, radius and render distance; Ultra writes
        // EXTREME, and Trailer writes the same values as Medium.
        Object[][] expected = {{VERY_LOW, "VERY_LOW", 16, 6}, {LOW, "LOW", 24, 8}, {MEDIUM, "MEDIUM", 32, 10},
            {HIGH, "HIGH", 64, 12}, {ULTRA, "EXTREME", 128, 14}, {TRAILER, "MEDIUM", 32, 10}};
        for (Object[] row : expected) {
            // The file is rewritten before every preset, so each row starts from BALANCED and 256,
            // not from the previous row's output.
            Game.write(ModPaths.DISTANT_HORIZONS, dhToml("\"BALANCED\"", "256"));
            PresetApplier.apply((PresetApplier.GraphicsPreset) row[0]);
            // Comparing the whole file shows that comments, sections, indentation and
            // enableDistantGeneration survive unchanged.
            assertEquals(dhToml("\"" + row[1] + "\"", row[2].toString()), Files.readString(ModPaths.DISTANT_HORIZONS), row[0].toString());
            assertEquals("renderDistance:" + row[3] + "\n", Files.readString(OPTIONS));
        }
    }

    @Test
    void trailerSetsIrisShaderPackAndKeepsOtherProperties() throws Exception {
        // Trailer must replace shaderPack, turn enableShaders on and leave maxShadowRenderDistance
        // at 32.
        Game.write(ModPaths.IRIS_PROPERTIES, "shaderPack=Bliss.zip\nenableShaders=false\nmaxShadowRenderDistance=32\n");
        PresetApplier.apply(TRAILER);
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(ModPaths.IRIS_PROPERTIES)) {
            props.load(in);
        }
        assertEquals("iterationT 3.2.0.zip", props.getProperty("shaderPack"));
        assertEquals("true", props.getProperty("enableShaders"));
        assertEquals("32", props.getProperty("maxShadowRenderDistance"));
    }

    @Test
    void customChangesNoFile() throws Exception {
        List<Path> files = List.of(ModPaths.DISTANT_HORIZONS, ModPaths.IRIS_PROPERTIES, ModPaths.PHYSICS_CLIENT, ModPaths.PHYSICS_BLOCKS, OPTIONS);
        // The same text, with presetQuality, Physics Type and blockPhysics entries, goes into all
        // five files, options.txt included.
        String content = "presetQuality = 0\n\"blockSettings\": {\"Physics Type\": 2}\n\"blockPhysics\": true \"blockPhysics\": false\n";
        for (Path file : files) {
            Game.write(file, content);
        }
        // Custom must leave even options.txt alone, so it saves no render distance.
        PresetApplier.apply(CUSTOM);
        for (Path file : files) {
            assertEquals(content, Files.readString(file), file.toString());
        }
    }

    @Test
    void missingConfigsAreNotCreatedButRenderDistanceIsSet() throws Exception {
        PresetApplier.apply(LOW);
        // Files.list sees only the top level of the config folder, which clearConfig left empty;
        // no file may appear after applying Low.
        try (Stream<Path> files = Files.list(ModPaths.CONFIG_DIR)) {
            assertEquals(List.of(), files.toList());
        }
        // Render distance is still saved, as 8 for Low, though no mod config exists.
        assertEquals("renderDistance:8\n", Files.readString(OPTIONS));
    }
}
