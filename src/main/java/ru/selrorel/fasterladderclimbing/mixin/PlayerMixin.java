package ru.selrorel.fasterladderclimbing.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.selrorel.fasterladderclimbing.FabricClimbConfig;
import ru.selrorel.fasterladderclimbing.movement.LadderMovementController;

@Mixin(class_1657.class)
abstract class PlayerMixin {
    @Inject(method = "method_5773()V", at = @At("TAIL"))
    private void fasterladderclimbing$applyLadderSpeed(CallbackInfo callbackInfo) {
        // settings() is read on every call, so a later load() applies here with no further change.
        LadderMovementController.apply((class_1657) (Object) this, FabricClimbConfig.settings());
    }
}
