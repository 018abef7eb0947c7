// Stand-in for Forge's Event (stubs/, not shipped with the mod): what an event bus posts.
package net.minecraftforge.eventbus.api;

public class Event {
}
