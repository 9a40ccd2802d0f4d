/*
 * Defines only the resource key naming the crystal_caves biome in the mod's namespace; no biome is
 * built or registered here.
 */
package com.fenvivo.crystalcaves.world;

import com.fenvivo.crystalcaves.CrystalCaves;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public final class ModBiomes {
    public static final ResourceKey<Biome> CRYSTAL_CAVES = ResourceKey.m_135785_(
            Registries.f_256952_,
            CrystalCaves.id("crystal_caves"));

    private ModBiomes() {
    }
}
