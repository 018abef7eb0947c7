// Stand-in for Minecraft's Font (stubs/, not shipped with the mod): 6 pixels a character, 7 in bold, 9 a line.
package net.minecraft.client.gui;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_92852_(Component text) {
        int width = m_92895_(text.getString());
        return text.hasStyle(ChatFormatting.BOLD) ? width + text.getString().length() : width;
    }
}
