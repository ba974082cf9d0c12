/*
 * Bootstraps the mod on NeoForge by registering the common config spec and hooking its load and
 * reload callbacks on the mod event bus, which keeps the cached climb settings current. It also
 * puts a player-tick handler on the game event bus that applies those settings each tick.
 */
package ru.selrorel.fasterladderclimbing;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

import ru.selrorel.fasterladderclimbing.config.NeoForgeClimbConfig;
import ru.selrorel.fasterladderclimbing.event.NeoForgeClimbHandler;

@Mod(FasterLadderClimbingCommon.MOD_ID)
public final class FasterLadderClimbingNeoForge {
    public static final Logger LOGGER = LogUtils.getLogger();

    public FasterLadderClimbingNeoForge(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, NeoForgeClimbConfig.SPEC);
        modEventBus.addListener(NeoForgeClimbConfig::onLoad);
        modEventBus.addListener(NeoForgeClimbConfig::onReload);

        NeoForge.EVENT_BUS.register(new NeoForgeClimbHandler());
        LOGGER.info("{} initialized on NeoForge", FasterLadderClimbingCommon.MOD_NAME);
    }
}
