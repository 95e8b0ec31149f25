/*
 * Settings page with a kit selector, an automatic kit detection toggle and a button into the name
 * tag format screen; each control writes to config and saves right away.
 */
package net.renralor.tiertagger.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.renralor.tiertagger.config.CustomConfig;
import net.renralor.tiertagger.data.Ladders;

public class ConfigScreen extends OptionsSubScreen {
    /**
     * Static copy of the ladder list made once per class load; the HIGHEST entry added below
     * persists across later openings, and the contains check keeps it from being added twice.
     */
    public static final List<String> KITS = new ArrayList<>(Ladders.ladders);
    private final CustomConfig config;

    public ConfigScreen(Screen parent, CustomConfig config) {
        super(parent, Minecraft.getInstance().options, Component.translatable("tier-tagger-flow-pvp.config.title"));
        this.config = config;
    }

    @Override
    protected void addOptions() {
        String shownKit = config.getString("shownKit");
        if (!KITS.contains("HIGHEST")) {
            KITS.add("HIGHEST");
        }
        // A missing or unknown saved kit shows as SWORD, but is written back only when the player
        // changes the button.
        if (shownKit == null || !KITS.contains(shownKit)) {
            shownKit = "SWORD";
        }
        // Effectively final copy, since the initial-value lambda can't capture shownKit after its
        // reassignment.
        String initialKit = shownKit;
        CycleButton<String> cycleKitsButton = CycleButton.builder(Component::literal, () -> initialKit)
                .withTooltip(value -> Tooltip.create(Component.translatable("tier-tagger-flow-pvp.cycle_kits_button.tooltip")))
                .withValues(KITS)
                .create(Component.literal("Kit"), (button, value) -> {
                    // Each change is saved immediately rather than on Done.
                    this.config.set("shownKit", value);
                    this.config.save();
                });

        // Starts from the stored autoKit flag and saves each flip.
        CycleButton<Boolean> autoKitDetection = CycleButton.onOffBuilder(config.getBoolean("autoKit"))
                .withTooltip(value -> Tooltip.create(Component.translatable("tier-tagger-flow-pvp.auto_kit_detection.tooltip")))
                .create(Component.translatable("tier-tagger-flow-pvp.auto_kit_detection"), (button, value) -> {
                    this.config.set("autoKit", value);
                    this.config.save();
                });

        Button nameTagFormat = Button.builder(Component.translatable("tier-tagger-flow-pvp.nametag_format"), button -> {
            Minecraft.getInstance().setScreen(new NameTagConfigScreen(this, Component.literal("Name Tag config")));
        }).build();

        // Rows of two: kit and detection side by side, then the format button alone.
        this.list.addSmall(cycleKitsButton, autoKitDetection);
        this.list.addSmall(nameTagFormat, null);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void addFooter() {
        this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, (button) -> this.onClose()).width(200).build());
    }
}
