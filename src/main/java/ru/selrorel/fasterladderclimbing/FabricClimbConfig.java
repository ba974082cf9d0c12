/*
 * Reads the ladder climb-up and climb-down speeds from a properties file in the Fabric config
 * directory and publishes them through a static field that callers read with settings(). load()
 * first writes a file holding the default values if none exists, then reads it and parses each key
 * on its own. A missing, blank or unparsable value falls back to its default, and any I/O failure
 * resets both speeds to the defaults.
 */
package ru.selrorel.fasterladderclimbing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import ru.selrorel.fasterladderclimbing.config.FasterLadderClimbingSettings;

public final class FabricClimbConfig {
    private static final String CLIMB_UP_SPEED_KEY = "climbUpSpeed";
    private static final String CLIMB_DOWN_SPEED_KEY = "climbDownSpeed";

    /**
     * Volatile, and always replaced by a whole new object, so a thread calling settings() sees
     * both speeds from the same load; it holds the defaults until load() has run.
     */
    private static volatile FasterLadderClimbingSettings settings = FasterLadderClimbingSettings.DEFAULT;

    private FabricClimbConfig() {
    }

    public static FasterLadderClimbingSettings settings() {
        return settings;
    }

    public static void load() {
        Path configPath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve("fasterladderclimbing.properties");
        Properties properties = new Properties();

        try {
            // The file is only written when absent, so values a user has edited are never
            // overwritten.
            if (Files.notExists(configPath)) {
                writeDefaultConfig(configPath);
            }

            try (InputStream inputStream = Files.newInputStream(configPath)) {
                properties.load(inputStream);
            }

            double climbUpSpeed = parseClimbUpSpeed(properties.getProperty(CLIMB_UP_SPEED_KEY));
            double climbDownSpeed = parseClimbDownSpeed(properties.getProperty(CLIMB_DOWN_SPEED_KEY));
            // Assigned only after both values are parsed, so readers never see one new speed
            // paired with one old one.
            settings = new FasterLadderClimbingSettings(climbUpSpeed, climbDownSpeed);
        } catch (IOException exception) {
            FasterLadderClimbingFabric.LOGGER.warn("Failed to load Fabric config at {}", configPath, exception);
            settings = FasterLadderClimbingSettings.DEFAULT;
        }
    }

    private static void writeDefaultConfig(Path configPath) throws IOException {
        // Creates the config directory if needed, since newOutputStream below does not create
        // missing parent directories.
        Files.createDirectories(configPath.getParent());

        Properties properties = new Properties();
        properties.setProperty(CLIMB_UP_SPEED_KEY, Double.toString(FasterLadderClimbingSettings.DEFAULT.climbUpSpeed()));
        properties.setProperty(CLIMB_DOWN_SPEED_KEY, Double.toString(FasterLadderClimbingSettings.DEFAULT.climbDownSpeed()));

        try (OutputStream outputStream = Files.newOutputStream(configPath)) {
            properties.store(outputStream, "Faster Ladder Climbing configuration");
        }
    }

    private static double parseClimbUpSpeed(String rawValue) {
        // An absent key gives null and an empty entry gives a blank string; both keep the default
        // without a warning.
        if (rawValue == null || rawValue.isBlank()) {
            return FasterLadderClimbingSettings.DEFAULT.climbUpSpeed();
        }

        try {
            // Surrounding whitespace is trimmed, so " 0.5 " becomes 0.5, while "fast" falls to the
            // catch and yields the default.
            return Double.parseDouble(rawValue.trim());
        } catch (NumberFormatException exception) {
            FasterLadderClimbingFabric.LOGGER.warn("Invalid climbUpSpeed '{}', using default value", rawValue);
            return FasterLadderClimbingSettings.DEFAULT.climbUpSpeed();
        }
    }

    private static double parseClimbDownSpeed(String rawValue) {
        // Same rules as parseClimbUpSpeed, applied to the climb-down default.
        if (rawValue == null || rawValue.isBlank()) {
            return FasterLadderClimbingSettings.DEFAULT.climbDownSpeed();
        }

        try {
            return Double.parseDouble(rawValue.trim());
        } catch (NumberFormatException exception) {
            FasterLadderClimbingFabric.LOGGER.warn("Invalid climbDownSpeed '{}', using default value", rawValue);
            return FasterLadderClimbingSettings.DEFAULT.climbDownSpeed();
        }
    }
}
