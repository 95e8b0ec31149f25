/*
 * Common Fabric entry point that defines the mod id used to name the shared logger; its
 * initialiser only logs a startup message.
 */
package net.renralor.tiertagger;

import net.fabricmc.api.ModInitializer;
import net.renralor.tiertagger.config.CustomConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TierTaggerFlowPVP implements ModInitializer {
    public static final String MOD_ID = "tier-tagger-flow-pvp";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static CustomConfig config;

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
