// Stand-in for Minecraft's ChatFormatting (stubs/, not shipped with the mod): the styles the mod applies.
package net.minecraft;

public enum ChatFormatting {
    BOLD
}
