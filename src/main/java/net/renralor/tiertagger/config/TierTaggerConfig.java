/*
 * Reads the shownKit string from the mod's shared config object.
 */
package net.renralor.tiertagger.config;

import net.renralor.tiertagger.TierTaggerFlowPVP;

public class TierTaggerConfig {
    public static String prefered() {
        return TierTaggerFlowPVP.config.getString("shownKit");
    }
}
