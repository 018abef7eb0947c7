// Stand-in for Minecraft's CompoundTag (stubs/, not shipped with the mod): named strings, longs and tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /**
     * Ignores type, unlike Minecraft's CompoundTag, which also gives an empty list when the stored
     * list holds another element type.
     */
    public ListTag m_128437_(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long value ? value : 0L;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128356_(String key, long value) {
        tags.put(key, value);
    }

    public void m_128365_(String key, Tag value) {
        tags.put(key, value);
    }
}
