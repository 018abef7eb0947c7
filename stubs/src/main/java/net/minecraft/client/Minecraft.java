// Stand-in for Minecraft's client (stubs/, not shipped with the mod): this client's player, its font, the open screen
// on a 320 x 240 GUI and the integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    public Screen screen;
    public MinecraftServer server;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, 320, 240);
        System.out.println("[screen] " + (screen == null ? "none" : screen.getTitle().getString()));
    }
}
