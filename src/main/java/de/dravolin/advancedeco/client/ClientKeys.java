/*
 * Declares a key binding that defaults to B and registers it on the mod bus. A nested subscriber
 * on the Forge bus checks the binding on every client tick and opens an EconomyScreen whenever
 * m_90859_ reports true. A press is seen only after registration has run.
 */
package de.dravolin.advancedeco.client;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "advancedeco", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientKeys {
    public static final KeyMapping OPEN_ECO_SCREEN = new KeyMapping(
            "key.advancedeco.open_economy",
            GLFW.GLFW_KEY_B,
            "key.categories.advancedeco"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_ECO_SCREEN);
    }

    @Mod.EventBusSubscriber(modid = "advancedeco", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // A new screen is built on each press, so no typed text is kept between openings.
            if (OPEN_ECO_SCREEN.m_90859_()) Minecraft.m_91087_().m_91152_(new EconomyScreen());
        }
    }
}
