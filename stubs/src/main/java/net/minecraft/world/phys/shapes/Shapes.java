// Stand-in for Minecraft's Shapes (stubs/, not shipped with the mod).
package net.minecraft.world.phys.shapes;

public class Shapes {
    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return new VoxelShape(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
