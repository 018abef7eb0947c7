/*
 * Registers the ATM machine's block item in the mod's deferred item register. register must be
 * given the mod event bus so the entry is created during registry setup.
 */
package de.dravolin.advancedeco.items;

import de.dravolin.advancedeco.blocks.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "advancedeco");

    public static final RegistryObject<Item> ATM_MACHINE = ITEMS.register("atm_machine",
            () -> new BlockItem(ModBlocks.ATM_MACHINE.get(), new Item.Properties()));

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
