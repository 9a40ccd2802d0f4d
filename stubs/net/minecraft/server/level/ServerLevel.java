// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.ticks.LevelTickAccess;

import terrablender.api.Region;
import terrablender.api.RegionType;
import terrablender.api.Regions;

/**
 * One overworld: block states by position between the min and max build height (air where nothing
 * was set), scheduled ticks, entities, and biomes from the layouts of the registered overworld
 * regions.
 */
public class ServerLevel extends Level implements WorldGenLevel {
    private final int minBuildHeight;
    private final int maxBuildHeight;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final LevelTickAccess<Block> blockTicks = new LevelTickAccess<>();
    private final LevelTickAccess<Fluid> fluidTicks = new LevelTickAccess<>();
    private final List<Entity> entities = new ArrayList<>();
    /**
     * Seeded with 0, so runs repeat; Minecraft seeds its level random unpredictably.
     */
    private final RandomSource random = RandomSource.m_216335_(0L);
    private final Registry<Biome> biomes = new Registry<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final List<Pair<Climate.ParameterPoint, ResourceKey<Biome>>> biomeLayout = new ArrayList<>();
    private long gameTime;

    public ServerLevel(int minBuildHeight, int maxBuildHeight) {
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
        registryAccess.add(Registries.f_256952_, biomes);
        for (Region region : Regions.get(RegionType.OVERWORLD)) {
            region.addBiomes(biomes, entry -> {
                biomeLayout.add(entry);
                biomes.register(entry.getSecond(), new Biome());
            });
        }
    }

    /**
     * Outside the build height this gives the same default as an unset position, where Minecraft
     * gives void air.
     */
    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    @Override
    public boolean m_45527_(BlockPos pos) {
        for (int y = pos.m_123342_() + 1; y < maxBuildHeight; y++) {
            if (!m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60795_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < minBuildHeight || pos.m_123342_() >= maxBuildHeight || m_8055_(pos) == state) {
            return false;
        }
        BlockPos at = pos.m_7949_();
        if (state.m_60795_()) {
            blocks.remove(at);
        } else {
            blocks.put(at, state);
        }
        // Flag 1 here makes all six neighbours recompute and set their states, recursing with no
        // depth limit; Minecraft ties that pass to other flags and caps its depth.
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = at.m_121945_(direction);
                BlockState neighbor = m_8055_(neighborPos);
                m_7731_(neighborPos, neighbor.m_60734_().m_7417_(
                        neighbor, direction.m_122424_(), state, this, neighborPos, at), flags);
            }
        }
        return true;
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) { blockTicks.schedule(pos, block, gameTime + delay); }
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) { fluidTicks.schedule(pos, fluid, gameTime + delay); }
    @Override
    public LevelTickAccess<Block> m_183326_() { return blockTicks; }

    /**
     * Advances the game time by one and runs the block ticks now due, where their block still stands.
     */
    public void tick() {
        gameTime++;
        // Fluid ticks from m_186469_ are stored but never run, where Minecraft runs both kinds
        // each tick.
        for (LevelTickAccess.Scheduled<Block> tick : blockTicks.takeDue(gameTime)) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.type())) {
                tick.type().m_213897_(state, this, tick.pos(), random);
            }
        }
    }

    @Override
    public void m_7967_(Entity entity) { entities.add(entity); }
    public List<Entity> getEntities() { return entities; }
    public int m_141937_() { return minBuildHeight; }
    public int m_151558_() { return maxBuildHeight; }
    public RegistryAccess m_9598_() { return registryAccess; }
    public ResourceKey<Level> m_46472_() { return f_46428_; }

    /**
     * The biome whose layout point is nearest to the climate sampled here: continentalness grows
     * eastward with x, and cells below y 24 are underground.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        // Continentalness is just x / 24 clamped to ±1 (x 12 gives 0.5, x 60 gives 1.0), not noise
        // as in Minecraft.
        Climate.ParameterPoint sample = new Climate.ParameterPoint(
                Math.max(-1.0F, Math.min(1.0F, pos.m_123341_() / 24.0F)),
                pos.m_123342_() < 24 ? 2.0F : 0.0F);
        Pair<Climate.ParameterPoint, ResourceKey<Biome>> nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (Pair<Climate.ParameterPoint, ResourceKey<Biome>> entry : biomeLayout) {
            float distance = entry.getFirst().distanceTo(sample);
            if (distance < nearestDistance) {
                nearest = entry;
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            throw new IllegalStateException("No overworld region is registered");
        }
        return biomes.m_246971_(nearest.getSecond());
    }
}
