/*
 * Shows shader buttons, a framed preview image that cycles through numbered pictures for the
 * chosen shader, a list of graphics presets and an apply button. Clicking a shader or an arrow
 * only changes fields read at draw time, while choosing a preset or applying rebuilds every widget
 * through clearWidgets and init. Applying passes the chosen preset to PresetApplier.apply and sets
 * showAppliedDialog, which switches both init and extractRenderState to a restart dialog with Quit
 * and Later. Closing returns to the screen that opened this one.
 */
package com.example.graphicspresets.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class PresetScreen extends Screen {
	
    private static final String MOD_ID = "graphics-presets";
    /**
     * Parallel arrays indexed together; init indexes all three by SHADER_IDS positions, so their
     * lengths must match. Each id also prefixes its preview texture names.
     */
    private static final String[] SHADER_IDS = {"bliss", "complementary", "iteration", "photon"};
    private static final String[] SHADER_LABELS = {"Bliss", "Complementary", "Iteration", "Photon"};
    private static final String[] SHADER_TOOLTIPS = {
        "High Quality Shader",
        "Medium Quality Shader",
        "Ultra Quality Shader\nRECOMMENDED: Best used on Medium Preset or lower!\n(DH max 32 Radius recommended with Iteration)",
        "High Quality Shader"
    };

    /**
     * Buttons follow enum order, and selectedPresetIndex indexes this array.
     */
    private static final PresetApplier.GraphicsPreset[] PRESETS = PresetApplier.GraphicsPreset.values();
    
    private final Screen parent;
    private String currentShader = SHADER_IDS[0];
    private int selectedShaderIndex = 0;
    /**
     * Ranges 1 to 7, matching maxPhotos in changePhoto, and is appended to the shader id to pick
     * the texture.
     */
    private int previewQualityIndex = 1;
    private int selectedPresetIndex = 0;
    /**
     * Chooses which layout init builds and what extractRenderState draws.
     */
    private boolean showAppliedDialog = false;

    private Button applyPresetBtn;

    private final List<Button> shaderButtons = new ArrayList<>();
    private final List<Button> presetButtons = new ArrayList<>();
    private final List<Button> dialogButtons = new ArrayList<>();

    private static final int LEFT_MARGIN = 20;
    private static final int LIST_BUTTON_WIDTH = 120;
    private static final int LIST_BUTTON_HEIGHT = 20;
    private static final int LIST_BUTTON_SPACING = 24;
    private static final int LIST_TOP = 40;
    private static final int PREVIEW_WIDTH = 240;
    private static final int PREVIEW_HEIGHT = 135;

    public PresetScreen(Screen parent) {
        super(Component.literal("Graphics Presets"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // init runs again on every rebuild, so the lists are emptied to drop buttons of the
        // previous layout.
        shaderButtons.clear();
        presetButtons.clear();
        dialogButtons.clear();

        if (showAppliedDialog) {
            initDialogStage();
            return;
        }

        // Buttons stack every 24 pixels from LIST_TOP, leaving 4-pixel gaps between 20-pixel
        // buttons.
        for (int i = 0; i < SHADER_IDS.length; i++) {
            final int index = i;
            int y = LIST_TOP + i * LIST_BUTTON_SPACING;
            Button button = Button.builder(Component.literal(SHADER_LABELS[i]), btn -> onShaderClicked(index))
                    .bounds(LEFT_MARGIN, y, LIST_BUTTON_WIDTH, LIST_BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(SHADER_TOOLTIPS[i])))
                    .build();
            shaderButtons.add(button);
            this.addRenderableWidget(button);
        }

        // Below the last shader button plus 15: with four shaders, 40 + 4 × 24 + 15 = 151.
        int selectShaderY = LIST_TOP + SHADER_IDS.length * LIST_BUTTON_SPACING + 15;
        Button selectShadersBtn = Button.builder(Component.literal("Select Shaders"), btn -> openIrisShaderScreen())
            .bounds(LEFT_MARGIN, selectShaderY, LIST_BUTTON_WIDTH, LIST_BUTTON_HEIGHT)
            .tooltip(Tooltip.create(Component.literal("Open Iris Shader selection menu")))
            .build();
        this.addRenderableWidget(selectShadersBtn);

        int previewX = getPreviewX();
        // The preview spans y 40 to 175, so the arrows sit 10 pixels below it at 185.
        int arrowY = LIST_TOP + 145;

        Button leftArrow = Button.builder(Component.literal("<"), btn -> changePhoto(-1))
                .bounds(previewX, arrowY, 25, 20).build();
        this.addRenderableWidget(leftArrow);

        Button rightArrow = Button.builder(Component.literal(">"), btn -> changePhoto(1))
                .bounds(previewX + PREVIEW_WIDTH - 25, arrowY, 25, 20).build();
        this.addRenderableWidget(rightArrow);

        // The right column starts 25 pixels after the preview: 165 + 240 + 25 = 430.
        int rightX = previewX + PREVIEW_WIDTH + 25;
        int rightWidth = 120;

        applyPresetBtn = Button.builder(Component.literal("§a✔ Apply Preset"), btn -> onApplyPressed())
            .bounds(rightX, LIST_TOP, rightWidth, LIST_BUTTON_HEIGHT)
            .tooltip(Tooltip.create(Component.literal("Click to save and apply selected preset configuration")))
            .build();
        this.addRenderableWidget(applyPresetBtn);

        int presetButtonHeight = 17;
        int presetSpacing = 19;
        // Starts just under the apply button (40 to 60); with seven presets at a 19-pixel step,
        // the last spans 177 to 194.
        int presetsTopY = 63;

        for (int i = 0; i < PRESETS.length; i++) {
            final int presetIndex = i;
            
            // Removes each section sign with the character after it, so §c§lUltra becomes Ultra.
            String cleanPresetName = PRESETS[i].getName().replaceAll("§.", "");
            
            // The marker moves only when the widgets are rebuilt, which onPresetClicked does.
            if (presetIndex == selectedPresetIndex) {
                cleanPresetName = "> " + cleanPresetName;
            }
            
            int y = presetsTopY + i * presetSpacing;
            
            Button presetButton = Button.builder(Component.literal(cleanPresetName), btn -> onPresetClicked(presetIndex))
                    .bounds(rightX, y, rightWidth, presetButtonHeight)
                    .tooltip(Tooltip.create(Component.literal(PRESETS[i].getDesc())))
                    .build();
            presetButtons.add(presetButton);
            this.addRenderableWidget(presetButton);
        }

        Button backButton = Button.builder(Component.literal("< Back"), btn -> onClose())
                .bounds(LEFT_MARGIN, this.height - 30, 80, 20).build();
        this.addRenderableWidget(backButton);
    }

    /**
     * Must match the panel drawn in extractRenderState: 260 by 100, centered, buttons 28 pixels
     * above its bottom, with 20-pixel margins around a 20-pixel gap (20 + 100 + 20 + 100 + 20 =
     * 260).
     */
    private void initDialogStage() {
        int dialogWidth = 260;
        int dialogHeight = 100;
        int dialogX = (this.width - dialogWidth) / 2;
        int dialogY = (this.height - dialogHeight) / 2;
        int btnY = dialogY + dialogHeight - 28;

        Button quitBtn = Button.builder(Component.literal("Quit"), btn -> {
            // Stops the whole game, not just this screen.
            if (this.minecraft != null) this.minecraft.stop();
        }).bounds(dialogX + 20, btnY, 100, 20).build();

        Button laterBtn = Button.builder(Component.literal("Later"), btn -> {
            this.showAppliedDialog = false;
            this.onClose();
        }).bounds(dialogX + 140, btnY, 100, 20).build();

        dialogButtons.add(quitBtn);
        dialogButtons.add(laterBtn);

        this.addRenderableWidget(quitBtn);
        this.addRenderableWidget(laterBtn);
    }

    /**
     * No rebuild is needed, because the preview texture and caption read these fields every frame.
     */
    private void onShaderClicked(int index) {
        this.selectedShaderIndex = index;
        this.currentShader = SHADER_IDS[index];
    }

    private void onPresetClicked(int index) {
        this.selectedPresetIndex = index;
        this.clearWidgets();
        this.init();
    }

    /**
     * Cycles 1 to 7 with wraparound by shifting to zero-based, taking a non-negative modulo and
     * shifting back. From 1 going left: 0 - 1 = -1, (-1 % 7 + 7) % 7 = 6, giving 7; from 7 going
     * right: 7 % 7 = 0, giving 1.
     */
    private void changePhoto(int direction) {
        int maxPhotos = 7; 
        int next = (this.previewQualityIndex - 1) + direction;
        next = ((next % maxPhotos) + maxPhotos) % maxPhotos;
        this.previewQualityIndex = next + 1;
    }

    /**
     * Tries the class names in order by reflection, preferring a constructor that takes this
     * screen as parent and falling back to a no-argument one. The first screen built is shown. Any
     * other failure, such as a missing class or a parent constructor that throws, moves on to the
     * next name; if none works, a message goes to standard error.
     */
    private void openIrisShaderScreen() {
        if (this.minecraft == null) return;
        
        String[] irisScreenClasses = {
            "net.irisshaders.iris.gui.screen.ShaderPackScreen",
            "net.irisshaders.iris.gui.option.IrisShaderScreen",
            "net.irisshaders.iris.gui.option.ShaderPackScreen"
        };

        for (String className : irisScreenClasses) {
            try {
                Class<?> clazz = Class.forName(className);
                Screen irisScreen = null;
                
                try {
                    irisScreen = (Screen) clazz.getConstructor(Screen.class).newInstance(this);
                } catch (NoSuchMethodException e) {
                    irisScreen = (Screen) clazz.getConstructor().newInstance();
                }
                
                if (irisScreen != null) {
                    this.minecraft.setScreen(irisScreen);
                    return;
                }
            } catch (Exception ignored) {
                
            }
        }
        
        System.err.println("[GraphicsPresets] Iris Shader ekranı sınıfları bulunamadı.");
    }

    /**
     * Applies synchronously during the click; the dialog appears even when applying failed or the
     * index is out of range.
     */
    private void onApplyPressed() {
        if (selectedPresetIndex >= 0 && selectedPresetIndex < PRESETS.length) {
            PresetApplier.apply(PRESETS[selectedPresetIndex]);
        }
        this.showAppliedDialog = true;
        this.clearWidgets();
        this.init();
    }

    @Override
    public void onClose() {
        // Returns to the opening screen, the title screen when reached through its button.
        if (this.minecraft != null) {
            this.minecraft.setScreen(this.parent);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float delta) {
        // Half-transparent black over everything, drawn first so the rest lies on top.
        guiGraphics.fill(0, 0, this.width, this.height, 0x80000000);

        if (showAppliedDialog) {
            int dialogWidth = 260;
            int dialogHeight = 100;
            int dialogX = (this.width - dialogWidth) / 2;
            int dialogY = (this.height - dialogHeight) / 2;

            // A box one pixel larger, filled white before the dark panel, forms a one-pixel
            // border.
            guiGraphics.fill(dialogX - 1, dialogY - 1, dialogX + dialogWidth + 1, dialogY + dialogHeight + 1, 0xFFFFFFFF);
            guiGraphics.fill(dialogX, dialogY, dialogX + dialogWidth, dialogY + dialogHeight, 0xFF101010);

            drawCentered(guiGraphics, Component.literal("Settings Applied!"), this.width / 2, dialogY + 14, 0xFF55FF55);
            drawCentered(guiGraphics, Component.literal("Please restart the game for all settings"), this.width / 2, dialogY + 34, 0xFFDDDDDD);
            drawCentered(guiGraphics, Component.literal("to take full effect."), this.width / 2, dialogY + 46, 0xFFAAAAAA);

            // The superclass draws the widgets after the panel so the dialog buttons appear on
            // top; returning skips the main layout.
            super.extractRenderState(guiGraphics, mouseX, mouseY, delta);
            return;
        }

        drawCentered(guiGraphics, this.title, this.width / 2, 12, 0xFFFFFFFF);

        int previewX = getPreviewX();
        int previewY = LIST_TOP;

        // The frame is 1 pixel thick and 2 pixels outside the preview, leaving a 1-pixel gap; four
        // fills draw its edges.
        int bx = previewX - 2;
        int by = previewY - 2;
        int bw = PREVIEW_WIDTH + 4;
        int bh = PREVIEW_HEIGHT + 4;

        guiGraphics.fill(bx, by, bx + bw, by + 1, 0xFFFFFFFF);
        guiGraphics.fill(bx, by + bh - 1, bx + bw, by + bh, 0xFFFFFFFF);
        guiGraphics.fill(bx, by, bx + 1, by + bh, 0xFFFFFFFF);
        guiGraphics.fill(bx + bw - 1, by, bx + bw, by + bh, 0xFFFFFFFF);

        if (this.currentShader != null) {
            // Joins shader id and index, e.g. bliss with 3 gives
            // graphics-presets:textures/gui/bliss3.png.
            Identifier texture = Identifier.fromNamespaceAndPath(MOD_ID, "textures/gui/" + currentShader + previewQualityIndex + ".png");
            try {
                // Region and texture size both equal the preview size, so the whole image is drawn
                // unscaled at 240 by 135.
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, previewX, previewY, 0.0F, 0.0F, PREVIEW_WIDTH, PREVIEW_HEIGHT, PREVIEW_WIDTH, PREVIEW_HEIGHT);
            } catch (Exception ignored) {
                
            }
            
            // Caption such as Bliss3, 15 pixels below the preview.
            String labelText = SHADER_LABELS[selectedShaderIndex] + previewQualityIndex;
            drawCentered(guiGraphics, Component.literal(labelText), previewX + PREVIEW_WIDTH / 2, previewY + PREVIEW_HEIGHT + 15, 0xFFFFFFFF);
        }

        super.extractRenderState(guiGraphics, mouseX, mouseY, delta);
    }

    private void drawCentered(GuiGraphicsExtractor guiGraphics, Component text, int centerX, int y, int color) {
        // Centers by subtracting half the measured text width from centerX.
        int textWidth = this.font.width(text);
        int x = centerX - textWidth / 2;
        guiGraphics.text(this.font, text, x, y, color);
    }

    /**
     * 20 + 120 + 25 = 165, so the preview starts 25 pixels right of the shader list.
     */
    private int getPreviewX() {
        return LEFT_MARGIN + LIST_BUTTON_WIDTH + 25; 
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
