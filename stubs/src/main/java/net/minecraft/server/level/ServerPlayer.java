// Stand-in for Minecraft's ServerPlayer (stubs/, not shipped with the mod): a player on the server.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(String name, ServerLevel level) {
        super(name, level);
    }

    public void m_213846_(Component message) {
        m_5661_(message, false);
    }
}
