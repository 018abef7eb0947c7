// Stand-in for Minecraft's SavedData (stubs/, not shipped with the mod): data that is written when marked dirty.
package net.minecraft.world.level.saveddata;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag compound);

    public void m_77762_() {
        dirty = true;
    }

    public void save(Path file) throws IOException {
        if (!dirty) return;
        Files.createDirectories(file.getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
            out.writeObject(m_7176_(new CompoundTag()));
        }
        dirty = false;
    }
}
