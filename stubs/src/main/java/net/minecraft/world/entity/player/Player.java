// Stand-in for Minecraft's Player (stubs/, not shipped with the mod): a message shown to a player is printed as
// "[NAME] text".
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public Player(String name, Level level) {
        super(name, level);
    }

    public void m_5661_(Component message, boolean actionBar) {
        System.out.println("[" + m_7755_().getString() + "] " + message.getString());
    }
}
