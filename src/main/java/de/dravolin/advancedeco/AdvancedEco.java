/*
 * Mod entry point: on construction it registers the block and item registries on Forge's mod event
 * bus, sets up the network packets and registers the common config spec.
 */
package de.dravolin.advancedeco;

import de.dravolin.advancedeco.blocks.ModBlocks;
import de.dravolin.advancedeco.items.ModItems;
import de.dravolin.advancedeco.network.PacketHandler;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("advancedeco")
public class AdvancedEco {
    public AdvancedEco() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        PacketHandler.register();
        // Registering SPEC makes Forge load the common TOML file and fire the ModConfigEvent that
        // Config.onLoad uses to fill startingBalance.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
