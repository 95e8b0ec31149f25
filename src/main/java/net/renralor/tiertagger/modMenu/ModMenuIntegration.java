/*
 * Gives Mod Menu a factory that opens the settings screen on top of whichever screen requested it,
 * editing the shared mod config.
 */
package net.renralor.tiertagger.modMenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.renralor.tiertagger.TierTaggerFlowPVP;
import net.renralor.tiertagger.screen.ConfigScreen;

@SuppressWarnings({"deprecation"})
public class ModMenuIntegration implements ModMenuApi {

    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(
                parent,
                TierTaggerFlowPVP.config
        );
    }

}
