// Stand-in for Minecraft's LocalPlayer (stubs/, not shipped with the mod): this client's player; a sound it plays is
// printed as "[sound] NAME volume pitch".
package net.minecraft.client.player;

import java.util.Locale;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(String name, Level level) {
        super(name, level);
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        System.out.printf(Locale.ROOT, "[sound] %s %.2f %.2f%n", sound.name(), volume, pitch);
    }
}
