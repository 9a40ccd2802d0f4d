/*
 * Exercises the pointed crystal in a level of its own for each test. The tests place crystals as a
 * player would, follow the thickness chain a hanging column settles into as it grows, and check
 * what happens when a column loses its support. place asks the block for the state it would take
 * and sets it only when one comes back, so null means placement was refused. Each level.tick call
 * advances the level one step, and a column that falls appears in the level's entity list.
 */
package com.fenvivo.crystalcaves;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivo.crystalcaves.example.CrystalCavesExample;
import com.fenvivo.crystalcaves.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PointedCrystalTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from an empty level.
     */
    private final ServerLevel level = new ServerLevel(0, 32);

    @BeforeEach
    void load() {
        CrystalCavesExample.loadMod();
    }

    @Test
    void hangingCrystalsGrowIntoAColumnThatFallsWithoutItsCeiling() {
        set(new BlockPos(0, 10, 0), Blocks.f_50069_.m_49966_());
        // Looking up at the stone at y 10 hangs the crystal from it; a lone point is a tip
        // pointing down.
        assertEquals(DripstoneThickness.TIP, thickness(place(new BlockPos(0, 9, 0), Direction.UP, false)));
        assertEquals(Direction.DOWN, level.m_8055_(new BlockPos(0, 9, 0)).m_61143_(PointedDripstoneBlock.f_154009_));
        place(new BlockPos(0, 8, 0), Direction.UP, false);
        // A point added below turns the one above from tip into frustum, so each placement also
        // updates its upper neighbour.
        assertEquals(DripstoneThickness.FRUSTUM, thickness(level.m_8055_(new BlockPos(0, 9, 0))));
        place(new BlockPos(0, 7, 0), Direction.UP, false);
        place(new BlockPos(0, 6, 0), Direction.UP, false);
        // With four points the chain reads base, middle, frustum, tip from the ceiling down.
        assertEquals(List.of(DripstoneThickness.BASE, DripstoneThickness.MIDDLE, DripstoneThickness.FRUSTUM, DripstoneThickness.TIP),
                List.of(9, 8, 7, 6).stream().map(y -> thickness(level.m_8055_(new BlockPos(0, y, 0)))).toList());

        BlockState middle = level.m_8055_(new BlockPos(0, 8, 0));
        set(new BlockPos(1, 8, 0), Blocks.f_50069_.m_49966_());
        // A solid block set beside the column must leave its states untouched; assertSame checks
        // the exact state object.
        assertSame(middle, level.m_8055_(new BlockPos(0, 8, 0)));

        BlockState top = level.m_8055_(new BlockPos(0, 9, 0));
        set(new BlockPos(0, 10, 0), Blocks.f_50016_.m_49966_());
        // Removing the ceiling must leave a pending tick for the top point, not an immediate
        // change.
        assertTrue(level.m_183326_().m_183582_(new BlockPos(0, 9, 0), ModBlocks.POINTED_CRYSTAL.get()));
        level.tick();
        assertSame(top, level.m_8055_(new BlockPos(0, 9, 0)));
        // The first tick left the top in place; after the second it is gone, and the falling
        // entity carries the top's former state.
        level.tick();
        assertTrue(level.m_8055_(new BlockPos(0, 9, 0)).m_60795_());
        assertSame(top, ((FallingBlockEntity) level.getEntities().get(0)).m_31980_());
    }

    @Test
    void standingCrystalBreaksOneTickAfterLosingItsFloor() {
        set(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_());
        BlockState state = place(new BlockPos(0, 1, 0), Direction.DOWN, false);
        // Looking down at the floor gives a standing point whose tip faces up.
        assertEquals(Direction.UP, state.m_61143_(PointedDripstoneBlock.f_154009_));
        set(new BlockPos(0, 0, 0), Blocks.f_50016_.m_49966_());
        level.tick();
        // A standing point without its floor is removed after a single tick and, unlike a hanging
        // one, leaves no falling entity.
        assertTrue(level.m_8055_(new BlockPos(0, 1, 0)).m_60795_());
        assertTrue(level.getEntities().isEmpty());
    }

    @Test
    void placementNeedsSupportFollowsWaterAndMergesOnlyWithoutSecondaryUse() {
        // Nothing is above or below 5 5 5, so there is no support: the block returns null and
        // nothing is set.
        assertNull(place(new BlockPos(5, 5, 5), Direction.UP, false));

        set(new BlockPos(3, 10, 0), Blocks.f_50069_.m_49966_());
        set(new BlockPos(3, 9, 0), Blocks.f_49990_.m_49966_());
        // The property tested follows the spot: true when placed into the water block, false in
        // the air below.
        assertTrue(place(new BlockPos(3, 9, 0), Direction.UP, false).m_61143_(PointedDripstoneBlock.f_154011_));
        assertFalse(place(new BlockPos(3, 8, 0), Direction.UP, false).m_61143_(PointedDripstoneBlock.f_154011_));

        // At x 6 and x 8 a tip hangs at y 2 from stone at y 3 over stone at y 0, leaving y 1 for a
        // standing point that meets it.
        for (int x : new int[] {6, 8}) {
            set(new BlockPos(x, 0, 0), Blocks.f_50069_.m_49966_());
            set(new BlockPos(x, 3, 0), Blocks.f_50069_.m_49966_());
            place(new BlockPos(x, 2, 0), Direction.UP, false);
        }
        // Without secondary use the new point merges with the tip above; with it, the point stays
        // a plain tip.
        assertEquals(DripstoneThickness.TIP_MERGE, thickness(place(new BlockPos(6, 1, 0), Direction.DOWN, false)));
        assertEquals(DripstoneThickness.TIP, thickness(place(new BlockPos(8, 1, 0), Direction.DOWN, true)));
    }

    /** Places a pointed crystal as a player looking in lookingVertical would, with flags 3. */
    private BlockState place(BlockPos pos, Direction lookingVertical, boolean secondaryUse) {
        BlockState state = ModBlocks.POINTED_CRYSTAL.get().m_5573_(new BlockPlaceContext(level, pos, lookingVertical, secondaryUse));
        if (state != null) {
            set(pos, state);
        }
        return state;
    }

    private void set(BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }

    private static DripstoneThickness thickness(BlockState state) {
        return state.m_61143_(PointedDripstoneBlock.f_154010_);
    }
}
