/*
 * Builds a NeoForge config spec with two range-checked doubles and caches them as a settings
 * record for the tick handler to read. The spec and its value holder are created once in the
 * static initializer. The loading and reloading callbacks rebuild the cached record from the
 * current config values. Until the first load, readers get the defaults.
 */
package ru.selrorel.fasterladderclimbing.config;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public final class NeoForgeClimbConfig {
    public static final ModConfigSpec SPEC;

    private static final Common COMMON;
    /**
     * Volatile so that a record written by a config callback becomes visible to whichever thread
     * reads it in the tick handler. Each update swaps in a whole new record, so a reader never
     * pairs an up speed from one load with a down speed from another.
     */
    private static volatile FasterLadderClimbingSettings settings = FasterLadderClimbingSettings.DEFAULT;

    static {
        Pair<Common, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        SPEC = pair.getRight();
    }

    private NeoForgeClimbConfig() {
    }

    public static FasterLadderClimbingSettings settings() {
        return settings;
    }

    public static void onLoad(ModConfigEvent.Loading event) {
        // Acts only when the event concerns this spec, ignoring events for any other config.
        if (event.getConfig().getSpec() == SPEC) {
            settings = COMMON.toSettings();
        }
    }

    public static void onReload(ModConfigEvent.Reloading event) {
        if (event.getConfig().getSpec() == SPEC) {
            settings = COMMON.toSettings();
        }
    }

    private static final class Common {
        private final ModConfigSpec.DoubleValue climbUpSpeed;
        private final ModConfigSpec.DoubleValue climbDownSpeed;

        private Common(ModConfigSpec.Builder builder) {
            climbUpSpeed = builder
                    .comment("Vertical speed applied while climbing upward when the player looks up and presses forward.")
                    .translation("fasterladderclimbing.config.climbUpSpeed")
                    .defineInRange(
                            "climbUpSpeed",
                            FasterLadderClimbingSettings.DEFAULT.climbUpSpeed(),
                            FasterLadderClimbingSettings.MIN_UP_SPEED,
                            FasterLadderClimbingSettings.MAX_UP_SPEED
                    );

            // The range forces this value to stay between -1.25 and -0.05, so a positive entry in
            // the file is rejected by the spec rather than reaching the record.
            climbDownSpeed = builder
                    .comment(
                            "Vertical speed applied while descending when the player looks down.",
                            "Keep this value negative so it accelerates downward instead of slowing the descent."
                    )
                    .translation("fasterladderclimbing.config.climbDownSpeed")
                    .defineInRange(
                            "climbDownSpeed",
                            FasterLadderClimbingSettings.DEFAULT.climbDownSpeed(),
                            FasterLadderClimbingSettings.MIN_DOWN_SPEED,
                            FasterLadderClimbingSettings.MAX_DOWN_SPEED
                    );
        }

        /**
         * The spec already bounds both values, and the record constructor clamps them again, so
         * the result stays within the record's limits either way.
         */
        private FasterLadderClimbingSettings toSettings() {
            return new FasterLadderClimbingSettings(climbUpSpeed.get(), climbDownSpeed.get());
        }
    }
}
