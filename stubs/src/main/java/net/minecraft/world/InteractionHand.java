// Stand-in for Minecraft's InteractionHand (stubs/, not shipped with the mod).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
