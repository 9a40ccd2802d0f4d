/*
 * Holds the item register. The two block items are added to it through
 * ModBlocks.registerBlockItem, reusing each block's registry name, and register(modBus) attaches
 * the register to the mod bus.
 */
package com.fenvivo.crystalcaves.registry;

import com.fenvivo.crystalcaves.CrystalCaves;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * Package-private so ModBlocks can reach it. It is declared above the fields below because
     * static fields initialize in order, and placed after them it would still be null when they
     * run.
     */
    static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            CrystalCaves.MOD_ID);

    public static final RegistryObject<Item> CRYSTAL_BLOCK = ModBlocks.registerBlockItem("crystal_block",
            ModBlocks.CRYSTAL_BLOCK);

    public static final RegistryObject<Item> POINTED_CRYSTAL = ModBlocks.registerBlockItem("pointed_crystal",
            ModBlocks.POINTED_CRYSTAL);

    private ModItems() {
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
