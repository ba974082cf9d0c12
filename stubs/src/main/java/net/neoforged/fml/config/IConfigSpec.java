// Stand-in for FML's IConfigSpec: takes the values read from its file.
package net.neoforged.fml.config;

import java.util.Properties;

public interface IConfigSpec {
    void load(Properties values);
}
