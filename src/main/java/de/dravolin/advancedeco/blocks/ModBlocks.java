/*
 * Declares the mod's blocks in a deferred register under the namespace advancedeco. Its single
 * entry, atm_machine, is built lazily by its supplier. register must be given the mod event bus so
 * that the entry is added when the registry fires.
 */
package de.dravolin.advancedeco.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "advancedeco");

    /**
     * The supplier creates a new ATMBlock each time it runs, and the RegistryObject resolves only
     * after registration.
     */
    public static final RegistryObject<Block> ATM_MACHINE = BLOCKS.register("atm_machine",
            () -> new ATMBlock(BlockBehaviour.Properties.m_284310_().m_60955_())
    );

    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
