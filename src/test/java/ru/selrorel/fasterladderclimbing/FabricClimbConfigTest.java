/*
 * Checks the Fabric side end to end: a launch writes the default properties file, a relaunch reads
 * the edited file into FabricClimbConfig.settings(), and Player.tick climbs at those speeds. Each
 * key is checked for its own fallback and clamping, and an unreadable config path is checked to
 * fall back wholly to the defaults.
 */
package ru.selrorel.fasterladderclimbing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selrorel.fasterladderclimbing.config.FasterLadderClimbingSettings;

class FabricClimbConfigTest {
    @TempDir
    Path gameDir;

    /**
     * Needs the config directory to exist already, since Files.writeString creates no parent
     * folders; each test's first bare launch provides it.
     */
    private FasterLadderClimbingSettings launchWith(String properties) throws Exception {
        Files.writeString(gameDir.resolve("config/fasterladderclimbing.properties"), properties);
        FabricLoader.launch(gameDir);
        return FabricClimbConfig.settings();
    }

    @Test
    void launchWritesDefaultsAndTickClimbsAtTheConfiguredSpeeds() throws Exception {
        FabricLoader.launch(gameDir);
        String written = Files.readString(gameDir.resolve("config/fasterladderclimbing.properties"));
        assertTrue(written.contains("climbUpSpeed=0.3") && written.contains("climbDownSpeed=-0.25"), written);
        launchWith("climbUpSpeed=0.6");
        Player player = new Player();
        player.climbable = true;
        player.xRot = -40.0F;
        player.zza = 1.0F;
        player.tick();
        assertEquals(0.6D, player.y, 1.0E-9D);
        player.xRot = 40.0F;
        player.zza = 0.0F;
        player.tick();
        // One tick down at the default -0.25 from 0.6 gives 0.35, because the file set only the up
        // speed.
        assertEquals(0.35D, player.y, 1.0E-9D);
    }

    @Test
    void eachKeyFallsBackOnItsOwnOrIsClampedAndABrokenFileGivesDefault() throws Exception {
        FabricLoader.launch(gameDir);
        assertEquals(new FasterLadderClimbingSettings(0.5D, -0.25D), launchWith("climbUpSpeed = 0.5 \nclimbDownSpeed="));
        // A non-numeric up speed falls back to 0.3 without disturbing the valid down speed.
        assertEquals(new FasterLadderClimbingSettings(0.3D, -0.5D), launchWith("climbUpSpeed=fast\nclimbDownSpeed=-0.5"));
        assertEquals(new FasterLadderClimbingSettings(1.25D, -1.25D), launchWith("climbUpSpeed=9\nclimbDownSpeed=-9"));
        Files.delete(gameDir.resolve("config/fasterladderclimbing.properties"));
        // With a directory in place of the file, reading fails, and the settings must then be
        // DEFAULT.
        Files.createDirectory(gameDir.resolve("config/fasterladderclimbing.properties"));
        FabricLoader.launch(gameDir);
        assertEquals(FasterLadderClimbingSettings.DEFAULT, FabricClimbConfig.settings());
    }
}
