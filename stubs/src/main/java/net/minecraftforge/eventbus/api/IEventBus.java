// Stand-in for Forge's IEventBus (stubs/, not shipped with the mod).
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    void post(Event event);
}
