// Stand-in for Minecraft's Feature.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * A world generation feature whose configuration data decodes with the codec.
 */
public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) { this.codec = codec; }

    /**
     * Places the feature; true when any block was set.
     */
    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
