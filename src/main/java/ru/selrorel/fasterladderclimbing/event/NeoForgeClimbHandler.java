/*
 * Passes the end of each player tick to the ladder controller with the cached settings, read fresh
 * on every call so a reload takes effect on the next tick.
 */
package ru.selrorel.fasterladderclimbing.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import ru.selrorel.fasterladderclimbing.config.NeoForgeClimbConfig;
import ru.selrorel.fasterladderclimbing.movement.LadderMovementController;

public final class NeoForgeClimbHandler {
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        LadderMovementController.apply(event.getEntity(), NeoForgeClimbConfig.settings());
    }
}
