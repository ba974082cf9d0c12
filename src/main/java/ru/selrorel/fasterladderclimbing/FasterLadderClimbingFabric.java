/*
 * Fabric entry point: on mod initialization it loads the climb config from disk, then logs that
 * the mod is ready.
 */
package ru.selrorel.fasterladderclimbing;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public final class FasterLadderClimbingFabric implements ModInitializer {
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        FabricClimbConfig.load();
        LOGGER.info("{} initialized on Fabric", FasterLadderClimbingCommon.MOD_NAME);
    }
}
