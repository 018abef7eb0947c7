// Stand-in for Minecraft's GuiGraphics (stubs/, not shipped with the mod): each text drawn is printed as
// "[text] "string" x,y scale S #RRGGBB", placed by the pose; fills draw nothing.
package net.minecraft.client.gui;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void m_280024_(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        float[] last = pose.last();
        System.out.printf(Locale.ROOT, "[text] \"%s\" %.1f,%.1f scale %.2f #%06X%n", text, last[2] + last[0] * x, last[3] + last[1] * y, last[0], color & 0xFFFFFF);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return m_280056_(font, text.getString(), x, y, color, dropShadow);
    }
}
