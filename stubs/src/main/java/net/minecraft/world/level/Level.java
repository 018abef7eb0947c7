// Stand-in for Minecraft's Level (stubs/, not shipped with the mod): a dimension on the client or the server side.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceLocation;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    private final ResourceLocation dimension;

    public Level(boolean clientSide, ResourceLocation dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceLocation m_46472_() {
        return dimension;
    }
}
