// Stand-in for Minecraft's options: only the render distance, saved to options.txt in the game folder.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class Options {
    private final Path optionsFile;
    private final OptionInstance<Integer> renderDistance = new OptionInstance<>(12);

    public Options(Path gameDirectory) {
        this.optionsFile = gameDirectory.resolve("options.txt");
    }

    public OptionInstance<Integer> renderDistance() {
        return renderDistance;
    }

    public void save() {
        try {
            // Writes only the render distance line, replacing the file, whereas the game saves
            // every option.
            Files.writeString(optionsFile, "renderDistance:" + renderDistance.value + "\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
