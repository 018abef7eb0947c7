// Stand-in for Forge's ModConfigEvent (stubs/, not shipped with the mod): posted when a config file is loaded.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public class ModConfigEvent extends Event {
}
