// Stand-in for Minecraft's CollisionContext (stubs/, not shipped with the mod): who a shape is asked for.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() { };
    }
}
