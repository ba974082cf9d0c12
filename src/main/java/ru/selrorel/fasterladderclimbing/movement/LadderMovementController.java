/*
 * Speeds up ladder movement each tick for an eligible player, meaning one on a climbable block who
 * is not spectating, riding, gliding or flying. Pitch chooses the direction. Ascending also needs
 * forward input, while descending does not. The chosen speed is applied as a direct move, then
 * vertical velocity and fall distance are reset.
 */
package ru.selrorel.fasterladderclimbing.movement;

import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import ru.selrorel.fasterladderclimbing.config.FasterLadderClimbingSettings;

public final class LadderMovementController {
    private LadderMovementController() {
    }

    public static void apply(Player player, FasterLadderClimbingSettings settings) {
        if (!isEligible(player)) {
            return;
        }

        LadderLookDirection direction = LadderLookDirection.fromPitch(player.getXRot());
        if (direction == LadderLookDirection.NONE) {
            return;
        }

        // Looking up without pressing forward leaves vanilla climbing untouched, while looking
        // down alone is enough to descend faster.
        if (direction == LadderLookDirection.ASCENDING && !isMovingForward(player)) {
            return;
        }

        applyVerticalStep(player, direction, settings);
    }

    private static void applyVerticalStep(Player player, LadderLookDirection direction, FasterLadderClimbingSettings settings) {
        Vec3 currentMotion = player.getDeltaMovement();
        double verticalStep = switch (direction) {
            case ASCENDING -> settings.climbUpSpeed();
            case DESCENDING -> settings.climbDownSpeed();
            // apply filters NONE out first, so this arm only keeps the enum switch expression
            // exhaustive.
            case NONE -> 0.0D;
        };

        // Example: with the default 0.30, the player is moved up by as much as 0.30 blocks this
        // tick, with collisions resolved by move.
        player.move(MoverType.SELF, new Vec3(0.0D, verticalStep, 0.0D));

        // Drop accumulated vertical velocity so vertical movement comes only from the step above.
        player.setDeltaMovement(currentMotion.x, 0.0D, currentMotion.z);
        // Clearing fall distance stops a fast descent from building up fall damage.
        player.fallDistance = 0.0D;
    }

    private static boolean isEligible(Player player) {
        if (!player.onClimbable()) {
            return false;
        }

        if (player.isSpectator() || player.isPassenger() || player.isFallFlying()) {
            return false;
        }

        return !player.getAbilities().flying;
    }

    private static boolean isMovingForward(Player player) {
        // Only a strictly positive zza counts, so zero or negative values leave ascent to vanilla.
        return player.zza > 0.0F;
    }
}
