// Stand-in for Minecraft's NBT Tag (stubs/, not shipped with the mod); tags are written with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
}
