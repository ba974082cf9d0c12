// Stand-in for FML's @Mod, naming the mod id of the class that FML constructs.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}
