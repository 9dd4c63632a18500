// Stand-in for Fabric Loader: knows the game folder the launcher stand-in started in.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static FabricLoader getInstance() {
        // Null until constructed, unlike Fabric.
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}
