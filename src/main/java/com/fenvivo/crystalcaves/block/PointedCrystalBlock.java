/*
 * Defines a pointed block that keeps the pointed-dripstone properties: a Direction in f_154009_, a
 * DripstoneThickness in f_154010_ and a boolean in f_154011_. Placement picks a supported tip
 * direction and then derives thickness from the neighbours along that axis. A neighbour change on
 * the vertical axis either recomputes thickness or, if support is gone, calls m_186460_. When
 * m_213897_ finds the block unsupported, a downward block becomes a FallingBlockEntity and an
 * upward one is passed to m_46961_. Private static helpers hold the support and column rules that
 * all of these share.
 */
package com.fenvivo.crystalcaves.block;

import com.fenvivo.crystalcaves.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.material.Fluids;

/**
 * Crystal stalagmites/stalactites.
 *
 * <p>Keeps the pointed dripstone states, but placement support and thickness checks look for
 * pointed crystal blocks instead of pointed dripstone.
 */
public class PointedCrystalBlock extends PointedDripstoneBlock {
    public PointedCrystalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        // The preferred tip points opposite to context.m_151260_(). calculateTipDirection falls
        // back to the reverse direction if that side has no support.
        Direction preferredDirection = context.m_151260_().m_122424_();
        Direction tipDirection = calculateTipDirection(level, pos, preferredDirection);
        // Null here means neither the preferred direction nor its opposite has support, so no
        // state is produced.
        if (tipDirection == null) return null;

        // The last argument lets two facing tips become TIP_MERGE. It is true unless
        // context.m_7078_() returns true.
        DripstoneThickness thickness = calculateCrystalThickness(level, pos, tipDirection, !context.m_7078_());
        if (thickness == null) return null;

        // f_154011_ is true only when the fluid already at pos is Fluids.f_76193_.
        return m_49966_()
                .m_61124_(f_154009_, tipDirection)
                .m_61124_(f_154010_, thickness)
                .m_61124_(f_154011_, level.m_6425_(pos).m_76152_() == Fluids.f_76193_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return isValidPointedCrystalPlacement(level, pos, state.m_61143_(f_154009_));
    }

    @Override
    public BlockState m_7417_(
            BlockState state,
            Direction direction,
            BlockState neighborState,
            LevelAccessor level,
            BlockPos pos,
            BlockPos neighborPos) {
        if (state.m_61143_(f_154011_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }

        // Support and thickness depend only on the blocks above and below, so a horizontal
        // neighbour change leaves the state as it is.
        if (direction != Direction.UP && direction != Direction.DOWN) {
            return state;
        }

        Direction tipDirection = state.m_61143_(f_154009_);
        if (tipDirection == Direction.DOWN && level.m_183326_().m_183582_(pos, this)) {
            return state;
        }

        // Only a change on the support side, opposite the tip, can remove support. In that case
        // the state is kept and m_186460_ gets 2 for a downward tip and 1 for an upward one.
        if (direction == tipDirection.m_122424_() && !m_7898_(state, level, pos)) {
            level.m_186460_(pos, this, tipDirection == Direction.DOWN ? 2 : 1);
            return state;
        }

        // Passing true when the block is already TIP_MERGE keeps two facing tips merged when
        // either of them is updated.
        DripstoneThickness thickness = calculateCrystalThickness(
                level,
                pos,
                tipDirection,
                state.m_61143_(f_154010_) == DripstoneThickness.TIP_MERGE);
        return state.m_61124_(f_154010_, thickness);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_7898_(state, level, pos)) {
            return;
        }

        // A block that has lost support and points down becomes a falling entity. One that points
        // up is instead passed to m_46961_ with true.
        if (state.m_61143_(f_154009_) == Direction.DOWN) {
            FallingBlockEntity falling = FallingBlockEntity.m_201971_(level, pos, state);
            falling.m_149656_(1.0F, 40);
            return;
        }

        level.m_46961_(pos, true);
    }

    /**
     * Example: preferred DOWN with air above and solid ground below fails the first check, so UP
     * is tried and is supported by the block below. If neither check passes, the result is null.
     */
    private static Direction calculateTipDirection(LevelReader level, BlockPos pos, Direction preferredDirection) {
        if (isValidPointedCrystalPlacement(level, pos, preferredDirection)) {
            return preferredDirection;
        }

        Direction opposite = preferredDirection.m_122424_();
        return isValidPointedCrystalPlacement(level, pos, opposite) ? opposite : null;
    }

    /**
     * Thickness depends on the neighbour states that are already set. Example for a column of four
     * downward crystals under a ceiling: the bottom is TIP, the next is FRUSTUM because its
     * forward neighbour is a TIP, the third is MIDDLE because it has crystals both ways, and the
     * top is BASE because the ceiling behind it is not a crystal.
     */
    private static DripstoneThickness calculateCrystalThickness(
            LevelReader level, BlockPos pos, Direction tipDirection, boolean allowTipMerge) {
        Direction opposite = tipDirection.m_122424_();
        BlockState forward = level.m_8055_(pos.m_121945_(tipDirection));
        if (isPointedCrystalWithDirection(forward, opposite)) {
            // Facing tips merge only if merging is allowed here or the facing crystal is already
            // TIP_MERGE; otherwise this one stays a plain TIP.
            if (!allowTipMerge && forward.m_61143_(f_154010_) != DripstoneThickness.TIP_MERGE) {
                return DripstoneThickness.TIP;
            }
            return DripstoneThickness.TIP_MERGE;
        }

        if (!isPointedCrystalWithDirection(forward, tipDirection)) {
            return DripstoneThickness.TIP;
        }

        DripstoneThickness forwardThickness = forward.m_61143_(f_154010_);
        if (forwardThickness == DripstoneThickness.TIP || forwardThickness == DripstoneThickness.TIP_MERGE) {
            return DripstoneThickness.FRUSTUM;
        }

        BlockState backward = level.m_8055_(pos.m_121945_(opposite));
        return isPointedCrystalWithDirection(backward, tipDirection)
                ? DripstoneThickness.MIDDLE
                : DripstoneThickness.BASE;
    }

    /**
     * Support is either the block behind passing m_60783_ toward the tip direction, or another
     * pointed crystal with the same direction, which is what lets crystals stack into columns.
     */
    private static boolean isValidPointedCrystalPlacement(LevelReader level, BlockPos pos, Direction tipDirection) {
        Direction supportDirection = tipDirection.m_122424_();
        BlockPos supportPos = pos.m_121945_(supportDirection);
        BlockState supportState = level.m_8055_(supportPos);
        return supportState.m_60783_(level, supportPos, tipDirection)
                || isPointedCrystalWithDirection(supportState, tipDirection);
    }

    /**
     * Both the block and the direction must match, so a pointed crystal facing the other way does
     * not count as part of this column.
     */
    private static boolean isPointedCrystalWithDirection(BlockState state, Direction direction) {
        return state.m_60713_(ModBlocks.POINTED_CRYSTAL.get()) && state.m_61143_(f_154009_) == direction;
    }
}
