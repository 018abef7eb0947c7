// Stand-in for Minecraft's CommandSourceStack (stubs/, not shipped with the mod): who runs a command (a player, or
// the console when player is null) and with which permission level; a failure is shown as "error: text".
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(ServerPlayer player, int permissionLevel, MinecraftServer server) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        tell(message.get());
    }

    public void m_81352_(Component message) {
        tell(Component.m_237113_("error: " + message.getString()));
    }

    private void tell(Component message) {
        if (player != null) player.m_213846_(message);
        else System.out.println("[server] " + message.getString());
    }
}
