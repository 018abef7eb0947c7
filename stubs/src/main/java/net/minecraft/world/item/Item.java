// Stand-in for Minecraft's Item (stubs/, not shipped with the mod).
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
