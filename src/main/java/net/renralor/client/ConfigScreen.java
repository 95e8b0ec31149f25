/*
 * Builds the options screen that edits the shared config: a cycle button for the shown kit, an
 * on/off toggle for automatic kit detection and a two-way choice of rank format. Every button
 * writes its value and saves the config as soon as it changes, so there is no separate apply step;
 * the Done button in the footer only closes the screen.
 */
package net.renralor.client;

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

public class ConfigScreen extends OptionsSubScreen {
    /**
     * Cycle order of the kit button; these strings match the Kits values and PlayerSRs keys,
     * including SMP for the netherite SMP kit.
     */
    public static final List<String> KITS = List.of("SWORD", "AXE", "UHC", "VANILLA", "MACE", "DIAMOND_POT", "NETHERITE_OP", "SMP", "DIAMOND_SMP");

    private final CustomConfig config;

    public ConfigScreen(Screen parent, CustomConfig config) {
        super(parent, Minecraft.getInstance().options, Component.translatable("tier-tagger-flow-pvp.config.title"));
        this.config = config;
    }

    @Override
    protected void addOptions() {
        String current = config.getString("shownKit");
        // A missing or unrecognised stored kit falls back to SWORD so the cycle button starts on a
        // listed value; the fallback is not saved until the user cycles.
        if (current == null || !KITS.contains(current)) current = "SWORD";

        // Copied into an effectively final local because the lambda below cannot capture the
        // reassigned current.
        String initialKit = current;
        CycleButton<String> kitButton = CycleButton.builder(Component::literal, () -> initialKit).withTooltip(
                    value -> Tooltip.create(Component.translatable("tier-tagger-flow-pvp.cycle_kits_button.tooltip"))
                ).withValues(KITS)
                 .create(Component.literal("Kit"), (button, value) -> {
                     config.set("shownKit", value);
                     config.save();
                });

        CycleButton<Boolean> autoKitButton = CycleButton.onOffBuilder(config.getBoolean("autoKit")).withTooltip(
                        (value) -> Tooltip.create(Component.translatable("tier-tagger-flow-pvp.auto_kit_detection.tooltip"))
                ).create(Component.translatable("tier-tagger-flow-pvp.auto_kit_detection"),
                (button, value) -> {
                    config.set("autoKit", value);
                    config.save();
                });

        int currentStyle = config.getInt("rankStyle");

        // A stored rankStyle of 1 shows Ranks; 0 or any other number shows Skill Rating, and
        // picking either writes back 1 or 0.
        String initialStyleName = currentStyle == 1 ? "Ranks" : "Skill Rating";
        CycleButton<String> rankStyleButton = CycleButton.builder(Component::literal, () -> initialStyleName)
                .withValues(List.of("Ranks", "Skill Rating"))
                .create(Component.translatable("tier-tagger-flow-pvp.rank_format"),
                (button, value) -> {
                    if (value.equals("Ranks")) {
                        config.set("rankStyle", 1);
                    } else {
                        config.set("rankStyle", 0);
                    }
                    config.save();
                });

        list.addSmall(kitButton, autoKitButton);
        list.addSmall(rankStyleButton, null);
    }

    @Override
    protected void addFooter() {
        this.layout.addToFooter(
                Button.builder(CommonComponents.GUI_DONE, button -> this.onClose()).width(200).build()
        );
    }
}
