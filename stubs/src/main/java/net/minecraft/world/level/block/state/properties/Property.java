// Stand-in for Minecraft's block state Property (stubs/, not shipped with the mod): a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public record Property<T extends Comparable<T>>(String name, List<T> values) {
    @Override
    public String toString() {
        return name;
    }
}
