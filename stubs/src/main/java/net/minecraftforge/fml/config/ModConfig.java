// Stand-in for Forge's ModConfig (stubs/, not shipped with the mod): a config spec and its kind.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec) {
    public enum Type {
        COMMON
    }
}
