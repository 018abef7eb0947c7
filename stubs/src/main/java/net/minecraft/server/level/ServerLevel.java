// Stand-in for Minecraft's ServerLevel (stubs/, not shipped with the mod): a server dimension with its saved data.
package net.minecraft.server.level;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceLocation dimension, Path dataFolder) {
        super(false, dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public MinecraftServer m_7654_() {
        return server;
    }
}
