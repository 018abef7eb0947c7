// Stand-in for Minecraft's BlockHitResult (stubs/, not shipped with the mod): where a block was hit; unused here.
package net.minecraft.world.phys;

public class BlockHitResult {
}
