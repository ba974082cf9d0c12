package ru.selrorel.fasterladderclimbing.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.selrorel.fasterladderclimbing.FabricClimbConfig;
import ru.selrorel.fasterladderclimbing.movement.LadderMovementController;

/**
 * Runs after every Player tick and passes that player, with the currently loaded climb settings,
 * to LadderMovementController.
 */
@Mixin(Player.class)
abstract class PlayerMixin {
    @Inject(method = "tick", at = @At("TAIL"))
    private void fasterladderclimbing$applyLadderSpeed(CallbackInfo callbackInfo) {
        // The double cast is needed because this class does not extend Player; settings are read
        // again on each tick.
        LadderMovementController.apply((Player) (Object) this, FabricClimbConfig.settings());
    }
}
