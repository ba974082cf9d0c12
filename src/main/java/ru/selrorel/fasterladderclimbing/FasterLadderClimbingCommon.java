/*
 * Holds the mod id and display name read by the NeoForge entry point.
 */
package ru.selrorel.fasterladderclimbing;

public final class FasterLadderClimbingCommon {
    public static final String MOD_ID = "fasterladderclimbing";
    public static final String MOD_NAME = "Faster Ladder Climbing";

    private FasterLadderClimbingCommon() {
    }
}
