/*
 * Registers the crystal formation world-generation feature under the mod's namespace. The supplier
 * builds the feature instance lazily, once register(modBus) has attached FEATURES to the mod bus.
 */
package com.fenvivo.crystalcaves.registry;

import com.fenvivo.crystalcaves.CrystalCaves;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationConfiguration;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModFeatures {
    private static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(
            ForgeRegistries.FEATURES,
            CrystalCaves.MOD_ID);

    /**
     * The feature receives the configuration's CODEC, so configured instances are decoded through
     * it and its range checks apply.
     */
    public static final RegistryObject<Feature<CrystalFormationConfiguration>> CRYSTAL_FORMATION = FEATURES
            .register("crystal_formation", () -> new CrystalFormationFeature(CrystalFormationConfiguration.CODEC));

    private ModFeatures() {
    }

    public static void register(IEventBus modBus) {
        FEATURES.register(modBus);
    }
}
