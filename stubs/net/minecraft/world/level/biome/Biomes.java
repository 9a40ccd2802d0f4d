// Stand-in for Minecraft's Biomes.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds keys for only plains, lush caves and dripstone caves, unlike Minecraft's Biomes, which has
 * a key for every vanilla biome.
 */
public final class Biomes {
    public static final ResourceKey<Biome> f_48202_ = key("plains");
    public static final ResourceKey<Biome> f_151785_ = key("lush_caves");
    public static final ResourceKey<Biome> f_151784_ = key("dripstone_caves");

    private Biomes() {}
    private static ResourceKey<Biome> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", path));
    }
}
