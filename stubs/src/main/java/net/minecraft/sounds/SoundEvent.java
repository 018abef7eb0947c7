// Stand-in for Minecraft's SoundEvent (stubs/, not shipped with the mod): a sound by name.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
