// Stand-in for Fabric API's screen helpers: the list handed out is the screen's own widgets.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public final class Screens {
    public static List<Button> getButtons(Screen screen) {
        return screen.renderables;
    }
}
