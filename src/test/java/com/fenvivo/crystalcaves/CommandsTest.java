/*
 * Drives the mod's commands through the dispatcher that loadMod fills, with a console source whose
 * feedback lines go into a list. The tests cover the debug biome report, the feature statistics
 * that generate builds up and reset clears, scan counts with radius clipping and a radius limit,
 * and refusal at permission level 0. run clears the list before each command, so assertions see
 * only the last command's lines.
 */
package com.fenvivo.crystalcaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivo.crystalcaves.example.CrystalCavesExample;
import com.fenvivo.crystalcaves.registry.ModBlocks;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    /**
     * Floors to block 30 1 0, the centre the scan output reports; the debug test expects crystal
     * caves here and lush caves at x -30.
     */
    private static final Vec3 CENTER = new Vec3(30.5, 1, 0.5);
    private final List<String> feedback = new ArrayList<>();

    @BeforeAll
    static void load() {
        CrystalCavesExample.loadMod();
    }

    @Test
    void debugTellsWhetherTheSourceIsInTheCrystalCaves() throws Exception {
        ServerLevel level = new ServerLevel(0, 16);
        // debug returns 1 inside the crystal caves biome and 0 outside it, and it reports the
        // biome in both cases.
        assertEquals(1, run(level, CENTER, 4, "crystalcaves debug"));
        assertTrue(feedback.contains("Current biome: crystalcaves:crystal_caves"), feedback::toString);
        assertEquals(0, run(level, new Vec3(-30, 1, 0), 4, "crystalcaves debug"));
        assertTrue(feedback.contains("Current biome: minecraft:lush_caves"), feedback::toString);
    }

    @Test
    void featureStatsReportWorldGenerationUntilReset() throws Exception {
        // generate runs on a separately built world, yet the stats are read through an empty new
        // level, so they are not tied to any one level.
        CrystalCavesExample.generate(CrystalCavesExample.buildWorld(), 1L);
        ServerLevel level = new ServerLevel(0, 16);
        assertTrue(run(level, CENTER, 4, "crystalcaves featurestats") > 0);
        assertTrue(feedback.contains("Enabled: true") && !feedback.contains("Calls: 0"), feedback::toString);
        assertEquals(1, run(level, CENTER, 4, "crystalcaves featurestats reset"));
        feedback.clear();
        assertEquals(0, run(level, CENTER, 4, "crystalcaves featurestats"));
        assertTrue(feedback.contains("Calls: 0") && feedback.contains("Crystal blocks placed: 0"), feedback::toString);
    }

    @Test
    void scanCountsWithinRadiiClippedToBuildHeight() throws Exception {
        ServerLevel level = new ServerLevel(0, 16);
        level.m_7731_(new BlockPos(30, 1, 0), ModBlocks.CRYSTAL_BLOCK.get().m_49966_(), 2);
        level.m_7731_(new BlockPos(30, 2, 0), ModBlocks.POINTED_CRYSTAL.get().m_49966_(), 2);
        level.m_7731_(new BlockPos(31, 5, 0), ModBlocks.POINTED_CRYSTAL.get().m_49966_()
                .m_61124_(PointedDripstoneBlock.f_154009_, Direction.DOWN)
                .m_61124_(PointedDripstoneBlock.f_154010_, DripstoneThickness.BASE)
                .m_61124_(PointedDripstoneBlock.f_154011_, true), 2);
        level.m_7731_(new BlockPos(31, 1, 1), Blocks.f_49990_.m_49966_(), 2);
        level.m_7731_(new BlockPos(32, 1, 1), Blocks.f_49997_.m_49966_(), 2);
        level.m_7731_(new BlockPos(70, 15, 0), Blocks.f_152474_.m_49966_(), 2);

        // With no radius both radii are 48: x and z run over 97 columns each (30 - 48 to 30 + 48),
        // but the level holds only y 0 to 15, so 97 * 97 * 16 blocks are sampled. 78 of the 97 x
        // columns fall in the crystal caves. The result 3 equals the crystals found: one block
        // plus two points.
        assertEquals(3, run(level, CENTER, 4, "crystalcaves scan"));
        assertEquals(List.of("Crystal Caves Scan", "Center: 30 1 0, horizontal radius: 48, vertical radius: 48",
                "Blocks sampled: " + 97 * 97 * 16, "Crystal Cave biome samples: " + 78 * 97 * 16, "Crystal Block: 1",
                "Pointed Crystal: 2", "Pointed Crystal states: up={TIP=1}, down={BASE=1}", "Crystal Y range: 1 to 5",
                "Water blocks: 2, lava blocks: 0", "Ore blocks: {coal=1, deepslate_diamond=1}"), feedback);
        // Radius 2 gives x 28 to 32 and z -2 to 2, so 5 * 5 columns over all 16 layers; the block
        // at x 70 falls outside, leaving one ore.
        assertEquals(3, run(level, CENTER, 4, "crystalcaves scan 2"));
        assertTrue(feedback.contains("Blocks sampled: " + 5 * 5 * 16) && feedback.contains("Ore blocks: {coal=1}"), feedback::toString);
        // Vertical radius 1 keeps y 0 to 2. The point at y 5, which the full scan counted as the
        // second water block, drops out, leaving two crystals and one water block.
        assertEquals(2, run(level, CENTER, 4, "crystalcaves scan 2 1"));
        assertTrue(feedback.contains("Blocks sampled: " + 5 * 5 * 3) && feedback.contains("Crystal Y range: 1 to 2")
                && feedback.contains("Water blocks: 1, lava blocks: 0"), feedback::toString);
        // 97 is above the radius limit, and the error message names the maximum, 96.
        assertTrue(assertThrows(CommandSyntaxException.class, () -> run(level, CENTER, 4, "crystalcaves scan 97"))
                .getMessage().contains("96"));
    }

    @Test
    void commandsNeedPermissionLevelTwo() {
        // A level 0 source fails the permission check, and the dispatcher throws instead of
        // running the command.
        assertThrows(CommandSyntaxException.class, () -> run(new ServerLevel(0, 16), CENTER, 0, "crystalcaves debug"));
    }

    /**
     * A fresh source for each call lets the position, level and permission vary per command; the
     * returned int is the command's result.
     */
    private int run(ServerLevel level, Vec3 position, int permission, String command) throws CommandSyntaxException {
        feedback.clear();
        CommandSourceStack source = new CommandSourceStack(message -> feedback.add(message.getString()), position, level, permission);
        return CrystalCavesExample.DISPATCHER.execute(command, source);
    }
}
