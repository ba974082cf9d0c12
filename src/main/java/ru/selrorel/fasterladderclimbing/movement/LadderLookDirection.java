/*
 * Maps pitch to a climb direction: at 25 degrees or more up it ascends, at 25 or more down it
 * descends, and anything in between gives NONE.
 */
package ru.selrorel.fasterladderclimbing.movement;

enum LadderLookDirection {
    ASCENDING,
    DESCENDING,
    NONE;

    private static final float LOOK_THRESHOLD = 25.0F;

    static LadderLookDirection fromPitch(float pitch) {
        if (pitch <= -LOOK_THRESHOLD) {
            return ASCENDING;
        }

        if (pitch >= LOOK_THRESHOLD) {
            return DESCENDING;
        }

        return NONE;
    }
}
