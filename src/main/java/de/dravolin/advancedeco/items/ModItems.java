package de.dravolin.advancedeco.items;

import de.dravolin.advancedeco.blocks.ModBlocks;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "advancedeco");

    /**
     * The supplier runs only during item registration, after blocks are registered, so the block
     * lookup resolves there and not at class load.
     */
    public static final net.minecraftforge.registries.RegistryObject<Item> ATM_MACHINE = ITEMS.register("atm_machine",
            () -> new net.minecraft.world.item.BlockItem(ModBlocks.ATM_MACHINE.get(), new net.minecraft.world.item.Item.Properties()));

    /**
     * Must be given the mod event bus so the deferred entries are registered.
     */
    public static void register(net.minecraftforge.eventbus.api.IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
