/*
 * Immutable settings for the crystal formation feature, read from data through CODEC. The codec
 * requires all six fields, named in snake_case, and rejects values outside fixed ranges.
 */
package com.fenvivo.crystalcaves.world.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record CrystalFormationConfiguration(
        int attempts,
        int searchRange,
        int patchRadius,
        int maxPointLength,
        float pointChance,
        float columnChance) implements FeatureConfiguration {
    /**
     * Ranges are inclusive: attempts 1–96, search_range 2–32, patch_radius 0–4, max_point_length
     * 1–12, and both chances 0.0–1.0, so a patch_radius of 5, for example, fails decoding. The
     * group order must match the record's component order, because apply passes the values to the
     * constructor by position.
     */
    public static final Codec<CrystalFormationConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    Codec.intRange(1, 96).fieldOf("attempts")
                            .forGetter(CrystalFormationConfiguration::attempts),
                    Codec.intRange(2, 32).fieldOf("search_range")
                            .forGetter(CrystalFormationConfiguration::searchRange),
                    Codec.intRange(0, 4).fieldOf("patch_radius")
                            .forGetter(CrystalFormationConfiguration::patchRadius),
                    Codec.intRange(1, 12).fieldOf("max_point_length")
                            .forGetter(CrystalFormationConfiguration::maxPointLength),
                    Codec.floatRange(0.0F, 1.0F).fieldOf("point_chance")
                            .forGetter(CrystalFormationConfiguration::pointChance),
                    Codec.floatRange(0.0F, 1.0F).fieldOf("column_chance")
                            .forGetter(CrystalFormationConfiguration::columnChance))
            .apply(instance, CrystalFormationConfiguration::new));
}
