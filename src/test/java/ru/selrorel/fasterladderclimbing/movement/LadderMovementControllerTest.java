/*
 * Checks LadderMovementController.apply over a single step: which pitch and forward input climb or
 * descend, that ineligible players stay put, and that the settings record clamps its speeds.
 */
package ru.selrorel.fasterladderclimbing.movement;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

import ru.selrorel.fasterladderclimbing.config.FasterLadderClimbingSettings;

class LadderMovementControllerTest {
    /**
     * Starts every player on a ladder with 3 blocks of fall distance and motion (0.1, -0.4, 0.2),
     * lets setup change one flag, and applies speeds of 0.5 up and -0.75 down.
     */
    private static Player step(float pitch, float forward, Consumer<Player> setup) {
        Player player = new Player();
        player.climbable = true;
        player.xRot = pitch;
        player.zza = forward;
        player.fallDistance = 3.0D;
        player.setDeltaMovement(0.1D, -0.4D, 0.2D);
        setup.accept(player);
        LadderMovementController.apply(player, new FasterLadderClimbingSettings(0.5D, -0.75D));
        return player;
    }

    @Test
    void climbsLookingUpWithForwardAndDescendsLookingDown() {
        Player player = step(-25.0F, 1.0F, p -> { });
        // The player moved by exactly the up speed; only the vertical motion is zeroed, and the
        // fall distance is cleared.
        assertEquals(0.5D, player.y);
        assertEquals(0.1D, player.getDeltaMovement().x);
        assertEquals(0.0D, player.getDeltaMovement().y);
        assertEquals(0.2D, player.getDeltaMovement().z);
        assertEquals(0.0D, player.fallDistance);
        assertEquals(-0.75D, step(25.0F, 0.0F, p -> { }).y);
    }

    @Test
    void staysWithoutForwardLookingUpBetweenThresholdsOrWhenIneligible() {
        // Looking up climbs only with forward input, and the -25 and 25 pitch bounds are
        // inclusive: -24.9 and 24.9 do nothing.
        assertEquals(0.0D, step(-40.0F, 0.0F, p -> { }).y);
        assertEquals(0.0D, step(-24.9F, 1.0F, p -> { }).y);
        assertEquals(0.0D, step(24.9F, 0.0F, p -> { }).y);
        assertEquals(0.0D, step(40.0F, 0.0F, p -> p.climbable = false).y);
        assertEquals(0.0D, step(40.0F, 0.0F, p -> p.spectator = true).y);
        assertEquals(0.0D, step(40.0F, 0.0F, p -> p.passenger = true).y);
        assertEquals(0.0D, step(40.0F, 0.0F, p -> p.fallFlying = true).y);
        assertEquals(0.0D, step(40.0F, 0.0F, p -> p.getAbilities().flying = true).y);
    }

    @Test
    void settingsClampEachSpeedIntoItsRange() {
        // The up speed stays within 0.05 to 1.25 and the down speed within -1.25 to -0.05.
        FasterLadderClimbingSettings above = new FasterLadderClimbingSettings(2.0D, 0.1D);
        FasterLadderClimbingSettings below = new FasterLadderClimbingSettings(0.0D, -3.0D);
        assertEquals(1.25D, above.climbUpSpeed());
        assertEquals(-0.05D, above.climbDownSpeed());
        assertEquals(0.05D, below.climbUpSpeed());
        assertEquals(-1.25D, below.climbDownSpeed());
    }
}
