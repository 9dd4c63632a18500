// Stand-in for Minecraft's world renderer: there is no world to reload.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public void allChanged() {
    }
}
