// Stand-in for Minecraft's Component (stubs/, not shipped with the mod): a text with its style.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public Component m_130940_(ChatFormatting format) {
        style.add(format);
        return this;
    }

    public boolean hasStyle(ChatFormatting format) {
        return style.contains(format);
    }

    public String getString() {
        return text;
    }
}
