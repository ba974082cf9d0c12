/*
 * Drives one player on a ladder through six ticks under the loader named by the first argument,
 * with the second as the game directory, and prints the pitch and height after each tick. For
 * neoforge it wires the mod by hand: it constructs the mod on a fresh mod bus and container, loads
 * the container's first config, posts Loading, then ticks by posting PlayerTickEvent.Post on the
 * game bus. Otherwise it runs the Fabric main entrypoints and ticks through Player.tick.
 */
package ru.selrorel.fasterladderclimbing;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** ClimbExample fabric|neoforge GAME_DIR: does the loader's and the game's part. */
public final class ClimbExample {
    public static void main(String[] args) throws Exception {
        Player player = new Player();
        player.climbable = true;
        Runnable tick = player::tick;
        if (args[0].equals("neoforge")) {
            IEventBus modEventBus = BusBuilder.builder().build();
            ModContainer modContainer = new ModContainer(FasterLadderClimbingCommon.MOD_ID);
            new FasterLadderClimbingNeoForge(modEventBus, modContainer);
            ModConfig config = modContainer.getConfigs().get(0);
            config.load(Path.of(args[1]));
            modEventBus.post(new ModConfigEvent.Loading(config));
            tick = () -> NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        } else {
            FabricLoader.launch(Path.of(args[1]));
        }
        // Three ticks look up at -40 with forward input, then three look down at 40 with none.
        for (int i = 0; i < 6; i++) {
            player.xRot = i < 3 ? -40.0F : 40.0F;
            player.zza = i < 3 ? 1.0F : 0.0F;
            tick.run();
            System.out.printf("pitch %.0f: Y = %.2f%n", player.xRot, player.y);
        }
    }
}
