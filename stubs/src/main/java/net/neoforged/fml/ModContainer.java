// Stand-in for FML's ModContainer: a mod's id and the configs it registers.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
