/*
 * Turns a chosen graphics preset into edits of several config files plus the game's own render
 * distance. apply picks the values for the preset and calls the helpers in turn: physics settings
 * as text edits of two JSON files, two Distant Horizons keys in a TOML file, the Iris shader
 * properties for one preset, and the vanilla render distance. The physics and TOML helpers skip
 * files that don't exist, the shader helper creates its file if needed, and each swallows its own
 * errors, so one missing config does not stop the rest. A level-renderer reload follows.
 */
package com.example.graphicspresets.client;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;

public class PresetApplier {
    /**
     * Each constant holds a display name with section-sign formatting codes and a tooltip
     * description; declaration order is the button order on the preset screen.
     */
    public enum GraphicsPreset {
        VERY_LOW("§aVery Low", "Physics Off, DH 16 Radius, Render Distance 6"),
        LOW("§bLow", "Physics Off, DH 24 Radius, Render Distance 8"),
        MEDIUM("§eMedium", "Physics On, DH 32 Radius, Render Distance 10"),
        HIGH("§6High", "Physics On, DH 64 Radius, Render Distance 12"),
        ULTRA("§c§lUltra", "Physics On, DH 128 Radius, Render Distance 14"),
        TRAILER("§5§lTrailer", "Trailer Setup | Iteration Shader | Physics ON | DH 32 | RD 10"), 
        CUSTOM("§dCustom", "No changes applied. Keeps your personal settings.");

        private final String name;
        private final String desc;

        GraphicsPreset(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        public String getName() { return name; }
        public String getDesc() { return desc; }
    }

    /**
     * Helpers run in the order written and catch their own errors, so a failing step still lets
     * later steps run. CUSTOM writes nothing and returns before the renderer reload.
     */
    public static void apply(GraphicsPreset preset) {
        try {
            switch (preset) {
                case VERY_LOW -> {
                    setPhysicsModEnabled(false, preset);
                    // setTomlValue inserts values raw, so string values carry their own quotes
                    // here.
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"VERY_LOW\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "16");
                    setRenderDistance(6);
                }
                case LOW -> {
                    setPhysicsModEnabled(false, preset);
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"LOW\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "24");
                    setRenderDistance(8);
                }
                case MEDIUM -> {
                    setPhysicsModEnabled(true, preset);
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"MEDIUM\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "32");
                    setRenderDistance(10);
                }
                case HIGH -> {
                    setPhysicsModEnabled(true, preset);
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"HIGH\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "64");
                    setRenderDistance(12);
                }
                case ULTRA -> {
                    setPhysicsModEnabled(true, preset);
                    // ULTRA writes the TOML value EXTREME, not a value named after the preset.
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"EXTREME\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "128");
                    setRenderDistance(14);
                }
                case TRAILER -> {
                    // Only TRAILER touches the Iris properties; every other case leaves them as
                    // they are.
                    setShaderpack("iterationT 3.2.0.zip");
                    setPhysicsModEnabled(true, preset);
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "presetQuality", "\"MEDIUM\"");
                    setTomlValue(ModPaths.DISTANT_HORIZONS, "lodChunkRenderDistanceRadius", "32");
                    setRenderDistance(10);
                }
                case CUSTOM -> {
                    return;
                }
            }
            Minecraft client = Minecraft.getInstance();
            // allChanged makes the level renderer rebuild so the new settings show; it is skipped
            // when the field is null.
            if (client.levelRenderer != null) {
                client.levelRenderer.allChanged();
            }

        } catch (Exception e) {
            // Errors are only printed; the caller gets no signal, and the screen still shows its
            // applied dialog.
            e.printStackTrace();
        }
    }

    /**
     * The change is queued on the client's executor, and the options are saved so the distance
     * persists across restarts.
     */
    private static void setRenderDistance(int chunks) {
        Minecraft client = Minecraft.getInstance();
        client.execute(() -> {
            if (client.options != null) {
                client.options.renderDistance().set(chunks);
                client.options.save();
            }
        });
    }

    /**
     * Existing properties are loaded first so keys other than the two set here survive; an absent
     * file starts empty and is created. Properties.store rewrites the whole file, so original
     * comments and key order are not kept.
     */
    private static void setShaderpack(String shaderpackName) {
        try {
            Properties props = new Properties();
            if (Files.exists(ModPaths.IRIS_PROPERTIES)) {
                try (InputStream in = Files.newInputStream(ModPaths.IRIS_PROPERTIES)) {
                    props.load(in);
                }
            }
            props.setProperty("shaderPack", shaderpackName);
            props.setProperty("enableShaders", "true");
            try (OutputStream out = Files.newOutputStream(ModPaths.IRIS_PROPERTIES)) {
                props.store(out, null);
            }
        } catch (Exception ignored) {
            
        }
    }

    /**
     * Edits the JSON as plain text, so each edit applies only where the text matches its pattern
     * exactly; other spacing or layout is left unchanged.
     */
    private static void setPhysicsModEnabled(boolean enabled, GraphicsPreset preset) {
        try {
            if (Files.exists(ModPaths.PHYSICS_CLIENT)) {
                String clientContent = Files.readString(ModPaths.PHYSICS_CLIENT);
                if (enabled) {
                    // Matches the object opening plus its first key, so Physics Type changes only
                    // when it is the first entry in blockSettings; the span is rewritten onto a
                    // new four-space-indented line. Enabling sets 0 for blocks, 1 for mobs.
                    clientContent = clientContent.replaceAll("\"blockSettings\":\\s*\\{\\s*\"Physics Type\":\\s*\\d+", "\"blockSettings\": {\n    \"Physics Type\": 0");
                    clientContent = clientContent.replaceAll("\"mobSettings\":\\s*\\{\\s*\"Physics Type\":\\s*\\d+", "\"mobSettings\": {\n    \"Physics Type\": 1");
                    // [^}]* keeps the match inside mobSettings up to its first closing brace. With
                    // only one group, Java reads $11 as group 1 followed by a literal 1, so
                    // Animation becomes 1; disabling leaves Animation alone.
                    clientContent = clientContent.replaceAll("(\"mobSettings\":\\s*\\{[^}]*\"Animation\":\\s*)\\d+", "$11");
                    // Literal replace needs exactly one space after the colon, unlike the
                    // serverBlockPhysicsParticles regex, which accepts any whitespace.
                    clientContent = clientContent.replace("\"crackPhysicsParticles\": false", "\"crackPhysicsParticles\": true");
                    clientContent = clientContent.replace("\"eatingPhysicsParticles\": false", "\"eatingPhysicsParticles\": true");
                    clientContent = clientContent.replace("\"itemBreakPhysics\": false", "\"itemBreakPhysics\": true");
                    clientContent = clientContent.replace("\"sprintingPhysicsParticles\": false", "\"sprintingPhysicsParticles\": true");
                    clientContent = clientContent.replaceAll("\"serverBlockPhysicsParticles\":\\s*false", "\"serverBlockPhysicsParticles\": true");
                    clientContent = clientContent.replace("\"weatherParticles\": false", "\"weatherParticles\": true");
                    clientContent = clientContent.replace("\"vinePhysics\": false", "\"vinePhysics\": true");
                    clientContent = clientContent.replace("\"capePhysics\": false", "\"capePhysics\": true");
                    clientContent = clientContent.replace("\"bannerPhysics\": false", "\"bannerPhysics\": true");
                    clientContent = clientContent.replace("\"windPhysics\": false", "\"windPhysics\": true");
                } else {
                    // Disabling sets Physics Type 3 for blocks and 4 for mobs.
                    clientContent = clientContent.replaceAll("\"blockSettings\":\\s*\\{\\s*\"Physics Type\":\\s*\\d+", "\"blockSettings\": {\n    \"Physics Type\": 3");
                    clientContent = clientContent.replaceAll("\"mobSettings\":\\s*\\{\\s*\"Physics Type\":\\s*\\d+", "\"mobSettings\": {\n    \"Physics Type\": 4");
                    clientContent = clientContent.replace("\"crackPhysicsParticles\": true", "\"crackPhysicsParticles\": false");
                    clientContent = clientContent.replace("\"eatingPhysicsParticles\": true", "\"eatingPhysicsParticles\": false");
                    clientContent = clientContent.replace("\"itemBreakPhysics\": true", "\"itemBreakPhysics\": false");
                    clientContent = clientContent.replace("\"sprintingPhysicsParticles\": true", "\"sprintingPhysicsParticles\": false");
                    clientContent = clientContent.replaceAll("\"serverBlockPhysicsParticles\":\\s*true", "\"serverBlockPhysicsParticles\": false");
                    clientContent = clientContent.replace("\"weatherParticles\": true", "\"weatherParticles\": false");
                    clientContent = clientContent.replace("\"vinePhysics\": true", "\"vinePhysics\": false");
                    clientContent = clientContent.replace("\"capePhysics\": true", "\"capePhysics\": false");
                    clientContent = clientContent.replace("\"bannerPhysics\": true", "\"bannerPhysics\": false");
                    clientContent = clientContent.replace("\"windPhysics\": true", "\"windPhysics\": false");
                }
                Files.writeString(ModPaths.PHYSICS_CLIENT, clientContent);
            }

            // Handled separately from the client file, so either may be missing while the other is
            // still edited.
            if (Files.exists(ModPaths.PHYSICS_BLOCKS)) {
                String blockContent = Files.readString(ModPaths.PHYSICS_BLOCKS);
                if (enabled) {
                    blockContent = blockContent.replace("\"blockPhysics\": false", "\"blockPhysics\": true");
                } else {
                    blockContent = blockContent.replace("\"blockPhysics\": true", "\"blockPhysics\": false");
                }
                Files.writeString(ModPaths.PHYSICS_BLOCKS, blockContent);
            }
        } catch (Exception ignored) {
            
        }
    }

    /**
     * Rewrites the first line whose key matches, keeping indentation, key and the spacing around
     * the equals sign and discarding everything after it, trailing comments included. Example: '
     * lodChunkRenderDistanceRadius = 24' with value 64 becomes '  lodChunkRenderDistanceRadius =
     * 64'. Tables are ignored, so a key repeated in several tables changes only in the first; a
     * missing file or key leaves the file untouched.
     */
    private static void setTomlValue(Path file, String key, String newValue) {
        try {
            if (!Files.exists(file)) return;
            List<String> lines = Files.readAllLines(file);
            // Pattern.quote makes the key match literally; group 1 captures everything up to where
            // the value starts.
            Pattern pattern = Pattern.compile("^(\\s*" + Pattern.quote(key) + "\\s*=\\s*).*$");
            boolean found = false;
            for (int i = 0; i < lines.size(); i++) {
                Matcher m = pattern.matcher(lines.get(i));
                if (m.matches()) {
                    lines.set(i, m.group(1) + newValue);
                    found = true;
                    break;
                }
            }
            // readAllLines and write both use UTF-8, and write ends every line with the platform
            // line separator.
            if (found) {
                Files.write(file, lines);
            }
        } catch (Exception ignored) {
            
        }
    }
}
