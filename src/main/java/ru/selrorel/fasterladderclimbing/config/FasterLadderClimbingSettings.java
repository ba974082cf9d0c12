/*
 * Immutable pair of vertical ladder speeds, up and down, whose compact constructor clamps each
 * value into a fixed range, so the default and every loaded record hold bounded speeds.
 */
package ru.selrorel.fasterladderclimbing.config;

public record FasterLadderClimbingSettings(double climbUpSpeed, double climbDownSpeed) {
    public static final double MIN_UP_SPEED = 0.05D;
    public static final double MAX_UP_SPEED = 1.25D;
    public static final double MIN_DOWN_SPEED = -1.25D;
    public static final double MAX_DOWN_SPEED = -0.05D;

    public static final FasterLadderClimbingSettings DEFAULT = new FasterLadderClimbingSettings(0.30D, -0.25D);

    public FasterLadderClimbingSettings {
        climbUpSpeed = clampUp(climbUpSpeed);
        climbDownSpeed = clampDown(climbDownSpeed);
    }

    /**
     * Example: clampUp(2.0) gives 1.25, and clampDown(0.1) gives -0.05, which keeps the down speed
     * negative.
     */
    public static double clampUp(double speed) {
        return Math.max(MIN_UP_SPEED, Math.min(MAX_UP_SPEED, speed));
    }

    public static double clampDown(double speed) {
        return Math.max(MIN_DOWN_SPEED, Math.min(MAX_DOWN_SPEED, speed));
    }
}
