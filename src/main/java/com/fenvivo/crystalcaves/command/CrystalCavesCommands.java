/*
 * Registers a command tree rooted at crystalcaves and gated by source.m_6761_(2), with three
 * branches. debug reports the biome at the caller. featurestats prints or resets counters read
 * from CrystalFormationFeature. scan walks a box around the caller. Each handler reads the
 * source's level and position, sends plain text lines back, and returns a count as the command
 * result. scan feeds every position in its box into a new ScanResult, which accumulates the
 * tallies and then formats them for output.
 */
package com.fenvivo.crystalcaves.command;

import com.fenvivo.crystalcaves.registry.ModBlocks;
import com.fenvivo.crystalcaves.world.ModBiomes;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationFeature;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.EnumMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.material.Fluids;

public final class CrystalCavesCommands {
    private CrystalCavesCommands() {}

    /**
     * scan with no arguments uses 48 for both radii. With one argument only the horizontal radius
     * changes and the vertical stays 48. Each argument is limited to 1 through 96. At 96 for both,
     * the box is 193 by 193 columns by up to 193 layers, which is 7,189,057 samples in one
     * command.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("crystalcaves")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("debug")
                        .executes(context -> debug(context.getSource())))
                .then(Commands.m_82127_("featurestats")
                        .executes(context -> featureStats(context.getSource()))
                        .then(Commands.m_82127_("reset")
                                .executes(context -> resetFeatureStats(context.getSource()))))
                .then(Commands.m_82127_("scan")
                        .executes(context -> scan(context.getSource(), 48, 48))
                        .then(Commands.m_82129_("horizontal_radius", IntegerArgumentType.integer(1, 96))
                                .executes(context -> scan(
                                        context.getSource(),
                                        IntegerArgumentType.getInteger(context, "horizontal_radius"),
                                        48))
                                .then(Commands.m_82129_("vertical_radius", IntegerArgumentType.integer(1, 96))
                                        .executes(context -> scan(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "horizontal_radius"),
                                                IntegerArgumentType.getInteger(context, "vertical_radius")))))));
    }

    /**
     * Returns 1 only when the biome id found at the caller's block position equals the id of
     * ModBiomes.CRYSTAL_CAVES. A null id returns 0.
     */
    private static int debug(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        BlockPos pos = BlockPos.m_274446_(source.m_81371_());
        Biome currentBiome = level.m_204166_(pos).m_203334_();
        ResourceLocation current = level.m_9598_()
                .m_175515_(Registries.f_256952_)
                .m_7981_(currentBiome);

        source.m_288197_(() -> Component.m_237113_("Crystal Caves Debug"), false);
        source.m_288197_(() -> Component.m_237113_("Biome: " + ModBiomes.CRYSTAL_CAVES.m_135782_()), false);
        source.m_288197_(() -> Component.m_237113_("Current biome: " + current), false);
        source.m_288197_(() -> Component.m_237113_("Dimension: " + level.m_46472_().m_135782_()), false);
        source.m_288197_(() -> Component.m_237113_("Position: " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()), false);
        return current != null && current.equals(ModBiomes.CRYSTAL_CAVES.m_135782_()) ? 1 : 0;
    }

    private static int featureStats(CommandSourceStack source) {
        // Every printed line reads from this one snapshot object rather than querying the feature
        // again per line.
        CrystalFormationFeature.Snapshot stats = CrystalFormationFeature.snapshotStats();
        source.m_288197_(() -> Component.m_237113_("Crystal Caves Feature Stats"), false);
        source.m_288197_(() -> Component.m_237113_("Enabled: " + stats.enabled()), false);
        source.m_288197_(() -> Component.m_237113_("Calls: " + stats.calls()), false);
        source.m_288197_(() -> Component.m_237113_("Successful features: " + stats.successes()), false);
        source.m_288197_(() -> Component.m_237113_("Placement attempts: " + stats.attempts()), false);
        source.m_288197_(() -> Component.m_237113_("Candidate probes: " + stats.candidateProbes()), false);
        source.m_288197_(() -> Component.m_237113_("Cave spaces found: " + stats.caveSpaces()), false);
        source.m_288197_(() -> Component.m_237113_("Floor-only spaces: " + stats.floorOnlySpaces()), false);
        source.m_288197_(() -> Component.m_237113_("Ceiling-only spaces: " + stats.ceilingOnlySpaces()), false);
        source.m_288197_(() -> Component.m_237113_("Paired spaces: " + stats.pairedSpaces()), false);
        source.m_288197_(() -> Component.m_237113_("Invalid column gaps: " + stats.invalidColumnGaps()), false);
        source.m_288197_(() -> Component.m_237113_("No surface found: " + stats.noSurfaceFound()), false);
        source.m_288197_(() -> Component.m_237113_("Crystal blocks placed: " + stats.crystalBlocks()), false);
        source.m_288197_(() -> Component.m_237113_("Pointed crystals placed: " + stats.pointedCrystals()), false);
        source.m_288197_(() -> Component.m_237113_("Waterlogged pointed crystals placed: " + stats.waterloggedPointedCrystals()), false);
        // Clamping to Integer.MAX_VALUE before the cast keeps a long total from wrapping into a
        // negative command result.
        return (int) Math.min(Integer.MAX_VALUE, stats.crystalBlocks() + stats.pointedCrystals());
    }

    private static int resetFeatureStats(CommandSourceStack source) {
        CrystalFormationFeature.resetStats();
        source.m_288197_(() -> Component.m_237113_("Crystal Caves feature stats reset."), false);
        // The reset always reports success with 1.
        return 1;
    }

    /**
     * The y range is clipped to the level, from m_141937_() up to m_151558_() minus one. Example:
     * with the default radii at y 10, and the level bounds not reached, y runs from -38 to 58,
     * which is 97 layers over 97 by 97 columns, or 912,673 samples.
     */
    private static int scan(CommandSourceStack source, int horizontalRadius, int verticalRadius) {
        ServerLevel level = source.m_81372_();
        BlockPos center = BlockPos.m_274446_(source.m_81371_());
        ScanResult result = new ScanResult();
        // One mutable position is reused for every sample, so sample must read coordinates
        // immediately and never keep the reference; recordCrystalY only copies the y value.
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        int minY = Math.max(level.m_141937_(), center.m_123342_() - verticalRadius);
        int maxY = Math.min(level.m_151558_() - 1, center.m_123342_() + verticalRadius);

        // All three loop bounds are inclusive, so each axis covers 2 × radius + 1 positions before
        // the y clip.
        for (int x = center.m_123341_() - horizontalRadius; x <= center.m_123341_() + horizontalRadius; x++) {
            for (int z = center.m_123343_() - horizontalRadius; z <= center.m_123343_() + horizontalRadius; z++) {
                for (int y = minY; y <= maxY; y++) {
                    mutable.m_122178_(x, y, z);
                    result.sample(level, mutable);
                }
            }
        }

        source.m_288197_(() -> Component.m_237113_("Crystal Caves Scan"), false);
        source.m_288197_(() -> Component.m_237113_(
                "Center: " + center.m_123341_() + " " + center.m_123342_() + " " + center.m_123343_()
                        + ", horizontal radius: " + horizontalRadius + ", vertical radius: " + verticalRadius), false);
        source.m_288197_(() -> Component.m_237113_("Blocks sampled: " + result.blocksSampled), false);
        source.m_288197_(() -> Component.m_237113_("Crystal Cave biome samples: " + result.crystalBiomeSamples), false);
        source.m_288197_(() -> Component.m_237113_("Crystal Block: " + result.crystalBlocks), false);
        source.m_288197_(() -> Component.m_237113_("Pointed Crystal: " + result.pointedCrystals), false);
        source.m_288197_(() -> Component.m_237113_("Pointed Crystal states: " + result.describePointStates()), false);
        source.m_288197_(() -> Component.m_237113_("Crystal Y range: " + result.describeCrystalYRange()), false);
        source.m_288197_(() -> Component.m_237113_("Water blocks: " + result.waterBlocks + ", lava blocks: " + result.lavaBlocks), false);
        source.m_288197_(() -> Component.m_237113_("Ore blocks: " + result.describeOres()), false);
        // Only the two crystal counts form the result; the fluid and ore tallies are output only.
        return result.crystalBlocks + result.pointedCrystals;
    }

    /**
     * Holds the tallies for one scan call; scan creates a new one each time, so nothing carries
     * over between runs.
     */
    private static final class ScanResult {
        /**
         * Maps each listed ore block to the label used as its key in oreCounts; a block not in
         * this map is not counted as ore.
         */
        private static final Map<Block, String> ORE_NAMES = Map.ofEntries(
                Map.entry(Blocks.f_49997_, "coal"),
                Map.entry(Blocks.f_152469_, "deepslate_coal"),
                Map.entry(Blocks.f_49996_, "iron"),
                Map.entry(Blocks.f_152468_, "deepslate_iron"),
                Map.entry(Blocks.f_152505_, "copper"),
                Map.entry(Blocks.f_152506_, "deepslate_copper"),
                Map.entry(Blocks.f_49995_, "gold"),
                Map.entry(Blocks.f_152467_, "deepslate_gold"),
                Map.entry(Blocks.f_50173_, "redstone"),
                Map.entry(Blocks.f_152473_, "deepslate_redstone"),
                Map.entry(Blocks.f_50059_, "lapis"),
                Map.entry(Blocks.f_152472_, "deepslate_lapis"),
                Map.entry(Blocks.f_50089_, "diamond"),
                Map.entry(Blocks.f_152474_, "deepslate_diamond")
        );

        /**
         * Pointed crystals are split by direction and counted per thickness. EnumMap prints in
         * enum declaration order and shows only the thicknesses actually seen.
         */
        private final Map<DripstoneThickness, Integer> upStates = new EnumMap<>(DripstoneThickness.class);
        private final Map<DripstoneThickness, Integer> downStates = new EnumMap<>(DripstoneThickness.class);
        /**
         * A TreeMap prints the ore labels alphabetically, for example {coal=12, deepslate_iron=3}.
         */
        private final Map<String, Integer> oreCounts = new TreeMap<>();

        private int blocksSampled;
        private int crystalBiomeSamples;
        private int crystalBlocks;
        private int pointedCrystals;
        private int waterBlocks;
        private int lavaBlocks;
        /**
         * These sentinels mean no crystal has been seen yet; recordCrystalY always sets both
         * together.
         */
        private int minCrystalY = Integer.MAX_VALUE;
        private int maxCrystalY = Integer.MIN_VALUE;

        private void sample(ServerLevel level, BlockPos pos) {
            blocksSampled++;
            // The biome tally is independent of the block, so every sampled position inside the
            // crystal caves biome counts, air included.
            if (level.m_204166_(pos).m_203565_(ModBiomes.CRYSTAL_CAVES)) {
                crystalBiomeSamples++;
            }

            BlockState state = level.m_8055_(pos);
            // A position counts as a crystal block or a pointed crystal, never both, and either
            // one widens the Y range.
            if (state.m_60713_(ModBlocks.CRYSTAL_BLOCK.get())) {
                crystalBlocks++;
                recordCrystalY(pos);
            } else if (state.m_60713_(ModBlocks.POINTED_CRYSTAL.get())) {
                pointedCrystals++;
                recordCrystalY(pos);
                DripstoneThickness thickness = state.m_61143_(PointedDripstoneBlock.f_154010_);
                // Any direction other than UP goes into the down tally.
                Map<DripstoneThickness, Integer> states = state.m_61143_(PointedDripstoneBlock.f_154009_) == Direction.UP
                        ? upStates
                        : downStates;
                // merge with Integer::sum stores 1 for a new thickness and adds 1 to an existing
                // count.
                states.merge(thickness, 1, Integer::sum);
            }

            // The fluid comes from the same block state, so a pointed crystal with water also
            // counts as a water block. The else means a position counts toward lava only when its
            // fluid is not water.
            if (state.m_60819_().m_192917_(Fluids.f_76193_)) {
                waterBlocks++;
            } else if (state.m_60819_().m_192917_(Fluids.f_76195_)) {
                lavaBlocks++;
            }

            String oreName = ORE_NAMES.get(state.m_60734_());
            if (oreName != null) {
                oreCounts.merge(oreName, 1, Integer::sum);
            }
        }

        private void recordCrystalY(BlockPos pos) {
            minCrystalY = Math.min(minCrystalY, pos.m_123342_());
            maxCrystalY = Math.max(maxCrystalY, pos.m_123342_());
        }

        private String describeCrystalYRange() {
            // Checking only the minimum is enough because both bounds change together.
            if (minCrystalY == Integer.MAX_VALUE) {
                return "none";
            }
            return minCrystalY + " to " + maxCrystalY;
        }

        private String describePointStates() {
            return "up=" + upStates + ", down=" + downStates;
        }

        private String describeOres() {
            // An empty map prints as none instead of {}.
            if (oreCounts.isEmpty()) {
                return "none";
            }
            return oreCounts.toString();
        }
    }
}
