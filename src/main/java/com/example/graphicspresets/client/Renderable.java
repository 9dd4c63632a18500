/*
 * One-method render callback: graphics extractor, mouse position, frame delta.
 */
package com.example.graphicspresets.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface Renderable {
    void render(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta);
}
