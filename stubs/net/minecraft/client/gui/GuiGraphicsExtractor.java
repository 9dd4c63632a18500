// Stand-in for Minecraft's GUI drawing: prints what a player would see instead of drawing it.
package net.minecraft.client.gui;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final PrintStream out;

    public GuiGraphicsExtractor(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        out.println(line.replaceAll("§.", ""));
    }

    /**
     * Draws nothing and ignores every argument, unlike the game, which fills the rectangle with
     * the color.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void text(Font font, Component text, int x, int y, int color) {
        print(text.getString());
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        print("[image " + texture + (found ? " found]" : " not found]"));
    }
}
