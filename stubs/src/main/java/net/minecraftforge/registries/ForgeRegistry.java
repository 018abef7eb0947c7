// Stand-in for Forge's ForgeRegistry (stubs/, not shipped with the mod): values by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new HashMap<>();

    public void register(ResourceLocation id, V value) {
        if (values.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
    }

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }
}
