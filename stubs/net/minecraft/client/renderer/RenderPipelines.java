// Stand-in for Minecraft's render pipelines: a name only, the stand-in renderer draws nothing.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";
}
