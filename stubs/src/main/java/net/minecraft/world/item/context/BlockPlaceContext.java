// Stand-in for Minecraft's BlockPlaceContext (stubs/, not shipped with the mod): the way the placing player looks.
package net.minecraft.world.item.context;

import net.minecraft.core.Direction;

public class BlockPlaceContext {
    private final Direction lookDirection;

    public BlockPlaceContext(Direction lookDirection) {
        this.lookDirection = lookDirection;
    }

    public Direction m_8125_() {
        return lookDirection;
    }
}
