/*
 * Checks world generation: the region's biome mapping and the biome file that lists the feature,
 * the configuration codec on the shipped file and on hand-written JSON, and the formation feature
 * placed directly into hand-built caves. fill builds the caves, chain reads back runs of points,
 * and place runs the feature with a fixed seed, so the results repeat from run to run.
 */
package com.fenvivo.crystalcaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivo.crystalcaves.example.CrystalCavesExample;
import com.fenvivo.crystalcaves.registry.ModBlocks;
import com.fenvivo.crystalcaves.registry.ModFeatures;
import com.fenvivo.crystalcaves.world.ModBiomes;
import com.fenvivo.crystalcaves.world.feature.CrystalFormationConfiguration;
import com.fenvivo.crystalcaves.world.terrablender.CrystalCavesRegion;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import org.junit.jupiter.api.Test;

class WorldgenTest {
    @Test
    void regionPutsCrystalCavesWhereDripstoneCavesWereAndTheBiomeListsTheFeature() throws Exception {
        List<ResourceKey<Biome>> biomes = new ArrayList<>();
        // The mapper keeps only the biome key of each emitted pair, so the list shows the keys in
        // the order they arrive.
        new CrystalCavesRegion(CrystalCaves.id("overworld"), 2).addBiomes(new Registry<>(), entry -> biomes.add(entry.getSecond()));
        assertEquals(List.of(Biomes.f_48202_, Biomes.f_151785_, ModBiomes.CRYSTAL_CAVES), biomes);
        assertTrue(AssetsTest.read("/data/crystalcaves/worldgen/biome/crystal_caves.json").toString()
                .contains("\"crystalcaves:crystal_formation\""));
    }

    @Test
    void codecDecodesTheShippedConfigurationAndRefusesOutOfRangeValues() throws Exception {
        // readConfiguration loads the shipped file, so this also fails if that file is missing or
        // the codec refuses it.
        assertTrue(CrystalCavesExample.readConfiguration().attempts() >= 1);
        String valid = "\"search_range\": 8, \"patch_radius\": 2, \"max_point_length\": 6, \"point_chance\": 0.5";
        // The values are distinct, so equality shows the mapping: attempts 96, search_range 8,
        // patch_radius 2, max_point_length 6, point_chance 0.5 and column_chance 1.0, in the
        // record's constructor order.
        assertEquals(new CrystalFormationConfiguration(96, 8, 2, 6, 0.5F, 1.0F), decode("{\"attempts\": 96, " + valid + ", \"column_chance\": 1.0}"));
        // Attempts 0 lies below the codec's range, and the refusal surfaces as an
        // IllegalStateException whose message starts with the field name.
        assertTrue(assertThrows(IllegalStateException.class, () -> decode("{\"attempts\": 0, " + valid + ", \"column_chance\": 0.1}"))
                .getMessage().startsWith("attempts: Value 0 outside of range"));
    }

    @Test
    void featurePlacesPatchesPointsAndMergedColumnsInCavesOnly() {
        CrystalCavesExample.loadMod();
        ServerLevel level = new ServerLevel(-16, 64);
        // A tall cave (floor y 0, ceiling y 40) with water in its two lowest layers where x < 12, and a
        // low cave (floor y 0, ceiling y 5) at x 100.
        fill(level, -4, -2, -4, 28, 41, 28, Blocks.f_50069_.m_49966_());
        fill(level, 0, 1, 0, 24, 39, 24, Blocks.f_50016_.m_49966_());
        fill(level, 0, 1, 0, 11, 2, 24, Blocks.f_49990_.m_49966_());
        fill(level, 96, -2, -4, 128, 6, 28, Blocks.f_50069_.m_49966_());
        fill(level, 100, 1, 0, 124, 4, 24, Blocks.f_50016_.m_49966_());

        // Search range 24 from y 20 reaches y -4 to 44, covering both the floor at y 0 and the
        // ceiling at y 40 of the tall cave. The low cave has only y 1 to 4 as air, and it gets
        // point_chance 0 with column_chance 1; later the merged check looks only there.
        assertTrue(place(level, new BlockPos(12, 20, 12), new CrystalFormationConfiguration(32, 24, 2, 12, 1.0F, 0.0F)));
        assertTrue(place(level, new BlockPos(112, 2, 12), new CrystalFormationConfiguration(16, 8, 1, 12, 0.0F, 1.0F)));
        // Origin 500 30 500 is far from every filled box, so the feature finds nowhere to place
        // and returns false.
        assertFalse(place(level, new BlockPos(500, 30, 500), new CrystalFormationConfiguration(16, 8, 1, 12, 1.0F, 1.0F)));

        boolean floorPatch = false;
        boolean ceilingPatch = false;
        boolean baseToTip = false;
        boolean merged = false;
        // x -4 to 128 and z -4 to 28 cover both caves together with their stone borders.
        for (int x = -4; x <= 128; x++) {
            for (int z = -4; z <= 28; z++) {
                floorPatch |= level.m_8055_(new BlockPos(x, 0, z)).m_60713_(ModBlocks.CRYSTAL_BLOCK.get());
                ceilingPatch |= level.m_8055_(new BlockPos(x, 40, z)).m_60713_(ModBlocks.CRYSTAL_BLOCK.get());
                List<DripstoneThickness> up = chain(level, new BlockPos(x, 1, z), Direction.UP);
                // Hanging chains start just under the ceiling: y 39 in the tall cave and y 4 in
                // the low one, whose ceiling stone is at y 5.
                List<DripstoneThickness> down = chain(level, new BlockPos(x, x < 96 ? 39 : 4, z), Direction.DOWN);
                for (List<DripstoneThickness> points : List.of(up, down)) {
                    // In the tall cave every chain must end in a tip, and at least one anywhere
                    // must begin with a base.
                    if (!points.isEmpty() && x < 96) {
                        assertEquals(DripstoneThickness.TIP, points.get(points.size() - 1));
                        baseToTip |= points.get(0) == DripstoneThickness.BASE;
                    }
                }
                // A merged column fills the low cave's four air blocks: frustum at y 1 and merged
                // tip at y 2 from the floor, the same from y 4 down to y 3 from the ceiling.
                merged |= x >= 96 && up.equals(List.of(DripstoneThickness.FRUSTUM, DripstoneThickness.TIP_MERGE))
                        && down.equals(up);
                for (int y = 1; y < 40; y++) {
                    BlockState state = level.m_8055_(new BlockPos(x, y, z));
                    if (state.m_60713_(ModBlocks.POINTED_CRYSTAL.get())) {
                        // The property must be true exactly where water was filled, x below 12 at
                        // y 1 or 2, and false everywhere else, the low cave included.
                        assertEquals(x < 12 && y <= 2, state.m_61143_(PointedDripstoneBlock.f_154011_));
                    }
                }
            }
        }
        assertTrue(floorPatch && ceilingPatch && baseToTip && merged);
    }

    private static CrystalFormationConfiguration decode(String json) {
        // allowPartial is false and the message consumer ignores its input, so a refusal reaches
        // the caller only as the thrown exception the test above expects.
        return CrystalFormationConfiguration.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow(false, message -> {});
    }

    private static boolean place(ServerLevel level, BlockPos origin, CrystalFormationConfiguration config) {
        // Seed 7 is fixed, so every call draws the same random sequence.
        return ModFeatures.CRYSTAL_FORMATION.get().m_142674_(new FeaturePlaceContext<>(level, RandomSource.m_216335_(7L), origin, config));
    }

    /** The thicknesses of the pointed crystals growing from start in the tip direction. */
    private static List<DripstoneThickness> chain(ServerLevel level, BlockPos start, Direction tip) {
        List<DripstoneThickness> thicknesses = new ArrayList<>();
        // Stops at the first block that is not a pointed crystal or whose direction value differs
        // from tip, so a point facing the other way ends the chain.
        for (BlockState state; (state = level.m_8055_(start)).m_60713_(ModBlocks.POINTED_CRYSTAL.get())
                && state.m_61143_(PointedDripstoneBlock.f_154009_) == tip; start = start.m_121945_(tip)) {
            thicknesses.add(state.m_61143_(PointedDripstoneBlock.f_154010_));
        }
        return thicknesses;
    }

    /**
     * Both corners are inclusive: fill(level, 0, 1, 0, 11, 2, 24, ...) sets 12 * 2 * 25 = 600
     * blocks.
     */
    static void fill(ServerLevel level, int x0, int y0, int z0, int x1, int y1, int z1, BlockState state) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level.m_7731_(new BlockPos(x, y, z), state, 2);
                }
            }
        }
    }
}
