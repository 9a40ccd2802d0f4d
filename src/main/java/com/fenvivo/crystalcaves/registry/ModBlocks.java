/*
 * Queues the mod's blocks on a deferred register under CrystalCaves.MOD_ID and exposes them as
 * lazy handles. The block suppliers run only once register(modBus) has attached the register to
 * the mod event bus. registerBlockItem lets ModItems create a matching BlockItem under the same
 * name.
 */
package com.fenvivo.crystalcaves.registry;

import com.fenvivo.crystalcaves.CrystalCaves;
import com.fenvivo.crystalcaves.block.PointedCrystalBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS,
            CrystalCaves.MOD_ID);

    public static final RegistryObject<Block> CRYSTAL_BLOCK = BLOCKS.register("crystal_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283869_)
                    .m_60913_(1.5F, 1.0F)
                    .m_60918_(SoundType.f_154661_)
                    .m_60999_()));

    /**
     * The last property is given state -> 2, which ignores the state, so every state of this block
     * yields 2.
     */
    public static final RegistryObject<PointedCrystalBlock> POINTED_CRYSTAL = BLOCKS.register("pointed_crystal",
            () -> new PointedCrystalBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283869_)
                    .m_280606_()
                    .m_60955_()
                    .m_60918_(SoundType.f_154662_)
                    .m_60977_()
                    .m_60913_(1.5F, 3.0F)
                    .m_60988_()
                    .m_222979_(BlockBehaviour.OffsetType.XZ)
                    .m_60953_(state -> 2)));

    private ModBlocks() {
    }

    /**
     * Must be called during mod setup. Until the register is attached, CRYSTAL_BLOCK and
     * POINTED_CRYSTAL have no block to return.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }

    static RegistryObject<Item> registerBlockItem(String name, RegistryObject<? extends Block> block) {
        // block.get() stays inside the supplier, so the block is resolved when the item is built,
        // not when this method is called.
        return ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
