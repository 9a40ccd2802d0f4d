/*
 * Checks what one loadMod call leaves behind. The blocks, their block items and the feature sit
 * under the mod's ids with the expected classes, and the two creative tabs hold the contents that
 * were recorded. The pointed crystal has the render layer set during client setup, and one
 * TerraBlender overworld region exists with its name and weight.
 */
package com.fenvivo.crystalcaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvivo.crystalcaves.block.PointedCrystalBlock;
import com.fenvivo.crystalcaves.example.CrystalCavesExample;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationFeature;

import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

class ModLoadingTest {
    @Test
    void loadingFillsRegistriesNaturalTabRenderLayerAndRegion() {
        CrystalCavesExample.loadMod();
        Block crystal = ForgeRegistries.BLOCKS.getValue(CrystalCaves.id("crystal_block"));
        Block pointed = ForgeRegistries.BLOCKS.getValue(CrystalCaves.id("pointed_crystal"));
        assertInstanceOf(PointedCrystalBlock.class, pointed);
        Item crystalItem = ForgeRegistries.ITEMS.getValue(CrystalCaves.id("crystal_block"));
        Item pointedItem = ForgeRegistries.ITEMS.getValue(CrystalCaves.id("pointed_crystal"));
        // Each item must wrap the very block instance registered under the same id, not merely an
        // equal one.
        assertSame(crystal, ((BlockItem) crystalItem).m_40614_());
        assertSame(pointed, ((BlockItem) pointedItem).m_40614_());
        assertInstanceOf(CrystalFormationFeature.class, ForgeRegistries.FEATURES.getValue(CrystalCaves.id("crystal_formation")));

        // TABS holds what each tab's build event collected: one tab must list exactly these two
        // items in this order, the other nothing.
        assertEquals(List.of(crystalItem, pointedItem), CrystalCavesExample.TABS.get(CreativeModeTabs.f_256776_));
        assertEquals(List.of(), CrystalCavesExample.TABS.get(CreativeModeTabs.f_256788_));
        // The layer is compared by identity; it can only be set because loadMod runs the client
        // setup's enqueued work.
        assertSame(RenderType.m_110463_(), ItemBlockRenderTypes.m_109282_(pointed.m_49966_()));

        List<Region> regions = Regions.get(RegionType.OVERWORLD);
        assertEquals(1, regions.size());
        assertEquals(CrystalCaves.id("overworld"), regions.get(0).getName());
        assertEquals(2, regions.get(0).getWeight());
    }
}
