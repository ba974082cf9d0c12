/*
 * Checks the NeoForge side: constructing the mod registers one COMMON config with
 * NeoForgeClimbConfig.SPEC, and the speed that a PlayerTickEvent.Post climbs at follows that
 * config only when a Loading or Reloading event names it. Values loaded into the spec do not reach
 * the cached settings until such an event arrives.
 */
package ru.selrorel.fasterladderclimbing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selrorel.fasterladderclimbing.config.FasterLadderClimbingSettings;
import ru.selrorel.fasterladderclimbing.config.NeoForgeClimbConfig;

class FasterLadderClimbingNeoForgeTest {
    @TempDir
    Path gameDir;

    /**
     * JUnit builds a new test instance for each test method, so the bus and the player start fresh
     * in each test.
     */
    private final IEventBus modEventBus = BusBuilder.builder().build();
    private final Player player = new Player();

    /**
     * Writes the up speed to the TOML file, loads it into the spec, posts the given event on the
     * mod bus, then resets Y and posts one tick on the game bus, so the result is one tick's
     * climb.
     */
    private double climbAfter(ModConfig config, String climbUpSpeed, ModConfigEvent event) throws Exception {
        Files.writeString(gameDir.resolve("config/fasterladderclimbing-common.toml"), "climbUpSpeed = " + climbUpSpeed);
        config.load(gameDir);
        modEventBus.post(event);
        player.y = 0.0D;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return player.y;
    }

    @Test
    void configEventsForItsSpecSetTheSpeedThatPlayerTicksClimbAt() throws Exception {
        ModContainer container = new ModContainer(FasterLadderClimbingCommon.MOD_ID);
        new FasterLadderClimbingNeoForge(modEventBus, container);
        ModConfig config = container.getConfigs().get(0);
        assertEquals(1, container.getConfigs().size());
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertSame(NeoForgeClimbConfig.SPEC, config.getSpec());
        assertEquals(FasterLadderClimbingSettings.DEFAULT, NeoForgeClimbConfig.settings());

        // Files.writeString in climbAfter needs this folder to exist.
        Files.createDirectories(gameDir.resolve("config"));
        player.climbable = true;
        player.xRot = -40.0F;
        player.zza = 1.0F;
        assertEquals(0.5D, climbAfter(config, "0.5", new ModConfigEvent.Loading(config)));
        assertEquals(0.7D, climbAfter(config, "0.7", new ModConfigEvent.Reloading(config)));
        ModConfig other = new ModConfig(ModConfig.Type.COMMON, new ModConfigSpec.Builder().configure(b -> b).getRight(), "other");
        // 0.9 is loaded into the spec, yet events for another config leave the climb at 0.7.
        assertEquals(0.7D, climbAfter(config, "0.9", new ModConfigEvent.Loading(other)));
        assertEquals(0.7D, climbAfter(config, "0.9", new ModConfigEvent.Reloading(other)));
    }
}
