// Stand-in for FML's ModConfig: a spec loaded from key = value lines of <game dir>/config/<mod id>-<type>.toml.
package net.neoforged.fml.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class ModConfig {
    public enum Type {
        COMMON
    }

    private final Type type;
    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public void load(Path gameDir) throws IOException {
        Path file = gameDir.resolve("config").resolve(fileName);
        Properties values = new Properties();
        // Unlike FML, this stub does not create a missing file, and it reads the text as Java
        // properties, not TOML.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                values.load(reader);
            }
        }
        spec.load(values);
    }
}
