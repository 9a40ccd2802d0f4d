/*
 * Supplies TerraBlender with an overworld region of the given name and weight. addBiomes passes
 * the mapper one climate point and biome key pair at a time, taken from the vanilla overworld
 * layout, with one vanilla key swapped for ModBiomes.CRYSTAL_CAVES by the builder.
 */
package com.fenvivo.crystalcaves.world.terrablender;

import com.fenvivo.crystalcaves.world.ModBiomes;
import com.mojang.datafixers.util.Pair;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

import terrablender.api.Region;
import terrablender.api.RegionType;

/**
 * The mod's overworld region: vanilla's layout, with crystal caves wherever dripstone caves would
 * be.
 */
public class CrystalCavesRegion extends Region {
    public CrystalCavesRegion(ResourceLocation name, int weight) {
        super(name, RegionType.OVERWORLD, weight);
    }

    @Override
    public void addBiomes(Registry<Biome> registry, Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper) {
        // The registry argument is never read here, which is why WorldgenTest can pass an empty
        // one.
        addModifiedVanillaOverworldBiomes(mapper, builder -> builder.replaceBiome(Biomes.f_151784_, ModBiomes.CRYSTAL_CAVES));
    }
}
