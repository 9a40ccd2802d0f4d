// Stand-in for TerraBlender's Region.
package terrablender.api;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;

/**
 * A named, weighted region that hands its biome layout to a mapper.
 */
public abstract class Region {
    /** A small vanilla overworld: plains at the surface, lush caves to the west, dripstone caves to the east. */
    private static final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> VANILLA_OVERWORLD = List.of(
            Pair.of(new Climate.ParameterPoint(0.0F, 0.0F), Biomes.f_48202_),
            Pair.of(new Climate.ParameterPoint(-1.0F, 2.0F), Biomes.f_151785_),
            Pair.of(new Climate.ParameterPoint(1.0F, 2.0F), Biomes.f_151784_));

    private final ResourceLocation name;
    private final RegionType type;
    private final int weight;

    protected Region(ResourceLocation name, RegionType type, int weight) {
        this.name = name;
        this.type = type;
        this.weight = weight;
    }

    public ResourceLocation getName() { return name; }
    public RegionType getType() { return type; }
    public int getWeight() { return weight; }
    public abstract void addBiomes(Registry<Biome> registry,
            Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper);

    /**
     * Hands the mapper the vanilla overworld layout, with the builder's replacements applied.
     */
    protected void addModifiedVanillaOverworldBiomes(Consumer<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> mapper,
            Consumer<ModifiedVanillaOverworldBuilder> onModify) {
        ModifiedVanillaOverworldBuilder builder = new ModifiedVanillaOverworldBuilder();
        onModify.accept(builder);
        for (Pair<Climate.ParameterPoint, ResourceKey<Biome>> entry : VANILLA_OVERWORLD) {
            mapper.accept(Pair.of(entry.getFirst(),
                    builder.replacements.getOrDefault(entry.getSecond(), entry.getSecond())));
        }
    }
}
