// Stand-in for Minecraft's SoundEvents (stubs/, not shipped with the mod): the sounds the mod plays, each named by
// its field, since the stand-in has no sound files.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12216_ = Holder.direct(new SoundEvent("f_12216_"));
    public static final Holder<SoundEvent> f_12209_ = Holder.direct(new SoundEvent("f_12209_"));
    public static final SoundEvent f_12347_ = new SoundEvent("f_12347_");
}
