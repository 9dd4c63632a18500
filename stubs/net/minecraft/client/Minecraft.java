// Stand-in for the Minecraft client: holds the options, the current screen and whether the game runs.
package net.minecraft.client;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.LevelRenderer;

public class Minecraft {
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static Minecraft instance;

    public final Options options;
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public Screen screen;
    private boolean running = true;

    public Minecraft(Path gameDirectory) {
        this.options = new Options(gameDirectory);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        // Null always gives a new title screen here; the game shows the title screen only when no
        // world is loaded.
        if (screen == null) {
            screen = new TitleScreen();
        }
        this.screen = screen;
        screen.init(this, WIDTH, HEIGHT);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, WIDTH, HEIGHT);
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
