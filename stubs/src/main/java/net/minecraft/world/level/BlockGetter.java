// Stand-in for Minecraft's BlockGetter (stubs/, not shipped with the mod): what a block's shape is asked in.
package net.minecraft.world.level;

public interface BlockGetter {
}
