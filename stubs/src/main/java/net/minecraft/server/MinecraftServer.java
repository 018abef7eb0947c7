// Stand-in for Minecraft's MinecraftServer (stubs/, not shipped with the mod): the overworld and the nether under one
// world folder, and the players online.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(Path worldFolder) {
        levels.put(OVERWORLD, new ServerLevel(this, OVERWORLD, worldFolder.resolve("data")));
        ResourceLocation nether = new ResourceLocation("minecraft", "the_nether");
        levels.put(nether, new ServerLevel(this, nether, worldFolder.resolve("DIM-1/data")));
    }

    public ServerLevel m_129880_(ResourceLocation dimension) {
        return levels.get(dimension);
    }

    public ServerLevel m_129783_() {
        return levels.get(OVERWORLD);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    /** Writes the dirty saved data of every level. */
    public void stop() throws IOException {
        for (ServerLevel level : levels.values()) level.m_8895_().save();
    }
}
