// Stand-in for Mod Menu: the "configure" button of a mod in its list opens the screen of the mod's modmenu entrypoint.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;

public class ModMenu {
    public static Screen getConfigScreen(String modId, Screen parent) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints(modId, "modmenu", ModMenuApi.class)) {
            return api.getModConfigScreenFactory().create(parent);
        }
        return null;
    }
}
