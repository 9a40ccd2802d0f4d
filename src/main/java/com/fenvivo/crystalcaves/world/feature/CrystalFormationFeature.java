/*
 * Scatters crystal blocks and pointed crystals through caves around a placement origin. Each
 * attempt jitters the origin, probes a few nearby columns for the closest floor and ceiling, then
 * may coat those surfaces with a disc of crystal blocks and grow a single point, a pair of points
 * or a floor-to-ceiling column. Pointed crystals are only placed where no other pointed crystal
 * lies inside a spacing cylinder whose size grows with the point's length. Optional thread-safe
 * counters, switched on by a system property, record how often each step succeeds and can be read
 * or cleared through the public static stats methods.
 */
package com.fenvivo.crystalcaves.world.feature;

import com.fenvivo.crystalcaves.registry.ModBlocks;
import com.mojang.serialization.Codec;

import java.util.concurrent.atomic.LongAdder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PointedDripstoneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class CrystalFormationFeature extends Feature<CrystalFormationConfiguration>
{
    /**
     * Read once when the class loads; Boolean.getBoolean is true only when the property's value is
     * "true", ignoring case, so changing the property later has no effect and every counter update
     * below is skipped when it is false.
     */
    private static final boolean STATS_ENABLED = Boolean.getBoolean("crystalcaves.debugWorldgen");
    private static final int CANDIDATE_PROBES = 4;
    /**
     * Upper bound on the raw difference between ceiling and floor that canPlaceColumn accepts.
     */
    private static final int MAX_COLUMN_GAP = 28;
    /**
     * Floor and ceiling patch chances are rolled independently, so one attempt can coat both
     * surfaces.
     */
    private static final float FLOOR_PATCH_CHANCE = 0.65F;
    private static final float CEILING_PATCH_CHANCE = 0.50F;
    /**
     * Part of the roll in placePointedFormations that, below this value, grows points from both
     * surfaces at once.
     */
    private static final float BOTH_POINT_CHANCE = 0.12F;
    private static final float COLUMN_FULL_GAP_CHANCE = 0.25F;
    /**
     * Each pair gives the horizontal disc radius and vertical half-height searched for an existing
     * pointed crystal; longer points ask for more clear room around their start.
     */
    private static final int SMALL_POINT_HORIZONTAL_SPACING = 2;
    private static final int SMALL_POINT_VERTICAL_SPACING = 3;
    private static final int MEDIUM_POINT_HORIZONTAL_SPACING = 4;
    private static final int MEDIUM_POINT_VERTICAL_SPACING = 5;
    private static final int LARGE_POINT_HORIZONTAL_SPACING = 6;
    private static final int LARGE_POINT_VERTICAL_SPACING = 7;
    private static final int COLUMN_HORIZONTAL_SPACING = 8;
    private static final int COLUMN_VERTICAL_SPACING = 8;
    /**
     * Shared by every instance and every generating thread, which is why its counters are
     * LongAdders.
     */
    private static final FeatureStats STATS = new FeatureStats();

    public CrystalFormationFeature(final Codec<CrystalFormationConfiguration> codec)
    {
        super(codec);
    }

    /**
     * Runs config.attempts() independent attempts and returns true if any attempt changed a block.
     * Within an attempt the order is floor patch, ceiling patch, then pointed formations, so
     * points can grow from crystal blocks placed moments earlier, because isNaturalSupport accepts
     * them.
     */
    @Override
    public boolean m_142674_(final FeaturePlaceContext<CrystalFormationConfiguration> context)
    {
        final WorldGenLevel level = context.m_159774_();
        final RandomSource random = context.m_225041_();
        final BlockPos origin = context.m_159777_();
        final CrystalFormationConfiguration config = context.m_159778_();
        boolean placed = false;

        if (STATS_ENABLED)
        {
            STATS.calls.increment();
        }

        for (int attempt = 0; attempt < config.attempts(); ++attempt)
        {
            if (STATS_ENABLED)
            {
                STATS.attempts.increment();
            }

            // Each attempt draws its own offset from the origin, so attempts spread over the area
            // instead of repeating one column.
            final BlockPos pos = origin.m_7918_(
                    random.m_188503_(16) - 8,
                    random.m_188503_(9) - 4,
                    random.m_188503_(16) - 8
            );

            final CaveSpace cave = findNearbyCaveSpace(level, random, pos, config.searchRange());

            if (cave == null)
            {
                // No floor or ceiling near this spot; the attempt is skipped without drawing its
                // patch rolls.
                continue;
            }
            if (STATS_ENABLED)
            {
                STATS.caveSpaces.increment();
            }

            if (cave.hasFloor() && random.m_188501_() < FLOOR_PATCH_CHANCE)
            {
                // The |= keeps a success from an earlier attempt or surface; a plain assignment
                // would let a later failure hide it.
                placed |= placePatch(level, random, cave.floor(), Direction.UP, config.patchRadius());
            }

            if (cave.hasCeiling() && random.m_188501_() < CEILING_PATCH_CHANCE)
            {
                placed |= placePatch(level, random, cave.ceiling(), Direction.DOWN, config.patchRadius());
            }

            placed |= placePointedFormations(level, random, cave, config);
        }

        if (STATS_ENABLED && placed)
        {
            STATS.successes.increment();
        }

        return placed;
    }

    /**
     * Chooses at most one kind of formation per cave space, in a fixed order: a column if the
     * space allows one and the clear test passes at both ends, else for a paired space one shared
     * roll picks both points, one point or none, else a single point from whichever surface
     * exists. The single-surface branches are reached only when one of floor or ceiling is
     * missing.
     */
    private static boolean placePointedFormations(
            final WorldGenLevel level,
            final RandomSource random,
            final CaveSpace cave,
            final CrystalFormationConfiguration config
    )
    {
        if (cave.canPlaceColumn()
                && random.m_188501_() < config.columnChance()
                && hasPointSpacing(
                        level,
                        cave.floor().m_7494_(),
                        COLUMN_HORIZONTAL_SPACING,
                        COLUMN_VERTICAL_SPACING
                )
                && hasPointSpacing(
                        level,
                        cave.ceiling().m_7495_(),
                        COLUMN_HORIZONTAL_SPACING,
                        COLUMN_VERTICAL_SPACING
                ))
        {
            // Returns the column result directly, so a column that places nothing does not fall
            // back to single points.
            return placeColumn(level, cave, random, config.maxPointLength());
        }

        if (cave.hasFloor() && cave.hasCeiling())
        {
            // One roll splits into bands: with pointChance 0.3, a roll below 0.12 grows both
            // points, a roll in 0.12 to 0.42 grows one point and anything higher grows none.
            final float roll = random.m_188501_();

            if (roll < BOTH_POINT_CHANCE)
            {
                // The two tryPlacePoint calls draw separate lengths and check spacing separately,
                // so either may succeed alone.
                boolean placed = tryPlacePoint(
                        level,
                        cave.floor().m_7494_(),
                        Direction.UP,
                        random,
                        config.maxPointLength()
                );
                placed |= tryPlacePoint(
                        level,
                        cave.ceiling().m_7495_(),
                        Direction.DOWN,
                        random,
                        config.maxPointLength()
                );
                return placed;
            }

            if (roll < BOTH_POINT_CHANCE + config.pointChance())
            {
                // Splits the single-point band 55 to 45 in favour of the floor.
                if (random.m_188501_() < 0.55F)
                {
                    return tryPlacePoint(
                            level,
                            cave.floor().m_7494_(),
                            Direction.UP,
                            random,
                            config.maxPointLength()
                    );
                }

                return tryPlacePoint(
                        level,
                        cave.ceiling().m_7495_(),
                        Direction.DOWN,
                        random,
                        config.maxPointLength()
                );
            }

            return false;
        }

        if (cave.hasFloor() && random.m_188501_() < config.pointChance())
        {
            return tryPlacePoint(level, cave.floor().m_7494_(), Direction.UP, random, config.maxPointLength());
        }

        if (cave.hasCeiling() && random.m_188501_() < config.pointChance())
        {
            return tryPlacePoint(
                    level,
                    cave.ceiling().m_7495_(),
                    Direction.DOWN,
                    random,
                    config.maxPointLength()
            );
        }

        return false;
    }

    /**
     * Chooses the length first so the spacing test can scale with it; the test runs only around
     * the start cell, not along the whole length.
     */
    private static boolean tryPlacePoint(
            final WorldGenLevel level,
            final BlockPos start,
            final Direction tipDirection,
            final RandomSource random,
            final int maxLength)
    {
        final int length = choosePointLength(random, maxLength);
        final int horizontalSpacing = horizontalSpacingForLength(length);
        final int verticalSpacing = verticalSpacingForLength(length);

        if (!hasPointSpacing(level, start, horizontalSpacing, verticalSpacing))
        {
            return false;
        }

        return placePoint(level, start, tipDirection, length, false);
    }

    /**
     * Picks a short, medium or long length from one roll, with each band clamped to at least 1 and
     * at most maxLength. When maxLength is 3 or less only the short band is used, and when it is 5
     * or less the long band is never reached. With maxLength 8 and a roll of 0.9, min is 6 and the
     * draw bound is 8 - 6 + 1 = 3. With maxLength 4 and a roll of 0.9 the second branch gives min
     * and max both 4, so the draw bound is 1.
     */
    private static int choosePointLength(final RandomSource random, final int maxLength)
    {
        final int cappedMax = Math.max(1, maxLength);
        final float roll = random.m_188501_();

        if (roll < 0.55F || cappedMax <= 3)
        {
            return 1 + random.m_188503_(Math.min(3, cappedMax));
        }

        if (roll < 0.85F || cappedMax <= 5)
        {
            final int min = Math.min(4, cappedMax);
            final int max = Math.min(5, cappedMax);
            return min + random.m_188503_(max - min + 1);
        }

        final int min = Math.min(6, cappedMax);
        return min + random.m_188503_(cappedMax - min + 1);
    }

    /**
     * Band edges here match those in choosePointLength: lengths 1 to 3 are small, 4 to 5 medium, 6
     * and over large.
     */
    private static int horizontalSpacingForLength(final int length)
    {
        if (length <= 3)
        {
            return SMALL_POINT_HORIZONTAL_SPACING;
        }

        if (length <= 5)
        {
            return MEDIUM_POINT_HORIZONTAL_SPACING;
        }

        return LARGE_POINT_HORIZONTAL_SPACING;
    }

    private static int verticalSpacingForLength(final int length)
    {
        if (length <= 3)
        {
            return SMALL_POINT_VERTICAL_SPACING;
        }

        if (length <= 5)
        {
            return MEDIUM_POINT_VERTICAL_SPACING;
        }

        return LARGE_POINT_VERTICAL_SPACING;
    }

    /**
     * Tries up to CANDIDATE_PROBES columns and returns the first one with a floor or ceiling in
     * range; noSurfaceFound is counted only after all of them fail. Shape stats are recorded only
     * for the space that is returned.
     */
    private static CaveSpace findNearbyCaveSpace(
            final WorldGenLevel level,
            final RandomSource random,
            final BlockPos origin,
            final int searchRange
    )
    {
        for (int probe = 0; probe < CANDIDATE_PROBES; ++probe)
        {
            if (STATS_ENABLED)
            {
                STATS.candidateProbes.increment();
            }

            // First probe uses the origin itself, later probes jitter around it
            final BlockPos candidate = probe == 0
                    ? origin
                    : origin.m_7918_(
                            random.m_188503_(9) - 4,
                            random.m_188503_(13) - 6,
                            random.m_188503_(9) - 4
                    );

            final CaveSpace cave = findCaveSpace(level, candidate, searchRange);

            if (cave != null)
            {
                recordCaveSpaceShape(cave);
                return cave;
            }
        }

        if (STATS_ENABLED)
        {
            STATS.noSurfaceFound.increment();
        }

        return null;
    }

    /**
     * Scans 2 * searchRange + 1 cells of one column. Floor and ceiling are chosen independently as
     * the candidates nearest the origin, so they need not bound the same open space. A ceiling
     * found below the floor gives a negative difference, which canPlaceColumn rejects. The space
     * is null only when neither kind is found.
     */
    private static CaveSpace findCaveSpace(
            final WorldGenLevel level,
            final BlockPos origin,
            final int searchRange
    )
    {
        final BlockPos.MutableBlockPos cursor = origin.m_122032_();
        BlockPos floor = null;
        BlockPos ceiling = null;
        int floorDistance = Integer.MAX_VALUE;
        int ceilingDistance = Integer.MAX_VALUE;

        // Scan the column and keep the floor and ceiling closest to the origin
        for (int dy = -searchRange; dy <= searchRange; ++dy)
        {
            cursor.m_122178_(
                    origin.m_123341_(),
                    origin.m_123342_() + dy,
                    origin.m_123343_()
            );

            final int distance = Math.abs(dy);

            // The strict < together with ascending dy means that of two candidates equally far
            // away, the one at negative dy wins. With floors at dy -3 and +3, the -3 one is kept.
            if (distance < floorDistance && isFloorCandidate(level, cursor))
            {
                floor = cursor.m_7949_();
                floorDistance = distance;
            }

            if (distance < ceilingDistance && isCeilingCandidate(level, cursor))
            {
                ceiling = cursor.m_7949_();
                ceilingDistance = distance;
            }
        }

        if (floor == null && ceiling == null)
        {
            return null;
        }

        return new CaveSpace(floor, ceiling);
    }

    /**
     * A floor needs a natural support block with two replaceable cells on its open side, which
     * leaves room for at least a two-block point, and m_45527_ must be false for the first open
     * cell. The ceiling test mirrors this in the other direction.
     */
    private static boolean isFloorCandidate(final WorldGenLevel level, final BlockPos pos)
    {
        return isNaturalSupport(level.m_8055_(pos))
                && canReplaceWithCrystal(level, pos.m_7494_())
                && canReplaceWithCrystal(level, pos.m_6630_(2))
                && !level.m_45527_(pos.m_7494_());
    }

    private static boolean isCeilingCandidate(final WorldGenLevel level, final BlockPos pos)
    {
        return isNaturalSupport(level.m_8055_(pos))
                && canReplaceWithCrystal(level, pos.m_7495_())
                && canReplaceWithCrystal(level, pos.m_6625_(2))
                && !level.m_45527_(pos.m_7495_());
    }

    /**
     * Works on one layer at the center's level, coating only support blocks whose open-side
     * neighbour is replaceable, so solid rock without an exposed face is left alone.
     */
    private static boolean placePatch(
            final WorldGenLevel level,
            final RandomSource random,
            final BlockPos center,
            final Direction face,
            final int radius)
    {
        boolean placed = false;
        final BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

        for (int dx = -radius; dx <= radius; ++dx)
        {
            for (int dz = -radius; dz <= radius; ++dz)
            {
                // The random addend is drawn per cell, so cells near the edge of the disc pass or
                // fail on their own and the outline varies instead of being a fixed circle.
                if (dx * dx + dz * dz > radius * radius + random.m_188503_(2))
                {
                    continue;
                }

                mutable.m_122178_(
                        center.m_123341_() + dx,
                        center.m_123342_(),
                        center.m_123343_() + dz
                );

                final BlockPos openSide = face == Direction.UP
                        ? mutable.m_7494_()
                        : mutable.m_7495_();

                if (isNaturalSupport(level.m_8055_(mutable))
                        && canReplaceWithCrystal(level, openSide))
                {
                    level.m_7731_(mutable, ModBlocks.CRYSTAL_BLOCK.get().m_49966_(), 2);
                    if (STATS_ENABLED)
                    {
                        STATS.crystalBlocks.increment();
                    }
                    placed = true;
                }
            }
        }

        return placed;
    }

    /**
     * Splits a total length between a rising and a hanging point. gap counts the cells strictly
     * between floor and ceiling, and total is capped at gap so the two halves never overlap. With
     * gap 10 and total 7, up is 3 and down is 4, so connects is false and both get normal tips. If
     * the full-gap roll sets total to 10, up is 5 and down is 5, so connects is true and both tips
     * become TIP_MERGE.
     */
    private static boolean placeColumn(
            final WorldGenLevel level,
            final CaveSpace cave,
            final RandomSource random,
            final int maxLength
    )
    {
        final int gap = cave.ceiling().m_123342_() - cave.floor().m_123342_() - 1;

        // Fewer than four open cells returns false without placing anything, even though
        // canPlaceColumn accepted the space.
        if (gap < 4)
        {
            return false;
        }

        // Math.max keeps the random bound at least 2 when maxLength is small.
        int total = Math.min(gap, 3 + random.m_188503_(Math.max(2, maxLength)));

        if (random.m_188501_() < COLUMN_FULL_GAP_CHANCE)
        {
            total = gap;
        }

        final int upLength = Math.max(1, total / 2);
        final int downLength = Math.max(1, total - upLength);
        final boolean connects = upLength + downLength >= gap;
        boolean placed = placePoint(
                level,
                cave.floor().m_7494_(),
                Direction.UP,
                upLength,
                connects
        );
        placed |= placePoint(
                level,
                cave.ceiling().m_7495_(),
                Direction.DOWN,
                downLength,
                connects
        );
        return placed;
    }

    /**
     * Scans a vertical cylinder: a disc of radius horizontalRadius, cut from the square by the dx²
     * + dz² test, repeated over 2 * verticalRadius + 1 levels. For the small spacing, radii 2 and
     * 3, the disc has 13 columns, so up to 13 * 7 = 91 cells are read. It stops at the first
     * pointed crystal found.
     */
    private static boolean hasPointSpacing(
            final WorldGenLevel level,
            final BlockPos center,
            final int horizontalRadius,
            final int verticalRadius
    )
    {
        final BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        final int horizontalRadiusSqr = horizontalRadius * horizontalRadius;

        for (int dx = -horizontalRadius; dx <= horizontalRadius; ++dx)
        {
            for (int dz = -horizontalRadius; dz <= horizontalRadius; ++dz)
            {
                if (dx * dx + dz * dz > horizontalRadiusSqr)
                {
                    continue;
                }

                for (int dy = -verticalRadius; dy <= verticalRadius; ++dy)
                {
                    mutable.m_122178_(
                            center.m_123341_() + dx,
                            center.m_123342_() + dy,
                            center.m_123343_() + dz
                    );

                    if (level.m_8055_(mutable).m_60713_(ModBlocks.POINTED_CRYSTAL.get()))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Lays segments from start outward along tipDirection and stops at the first cell that is not
     * replaceable. Thickness is worked out against the requested length, so a point cut short by a
     * block keeps only the segments already placed, without a tip segment.
     */
    private static boolean placePoint(
            final WorldGenLevel level,
            final BlockPos start,
            final Direction tipDirection,
            final int length,
            final boolean connected
    )
    {
        boolean placed = false;
        final BlockPos.MutableBlockPos mutable = start.m_122032_();

        for (int i = 0; i < length; ++i)
        {
            // Each step resets to start and then moves i cells, so the cursor never drifts from
            // one loop pass to the next.
            mutable.m_122190_(start).m_122175_(tipDirection, i);

            if (!canReplaceWithCrystal(level, mutable))
            {
                break;
            }

            final DripstoneThickness thickness = thicknessFor(i, length, connected);
            // The fluid is read before the block is set, so the last property records whether
            // water filled this cell before the crystal was placed.
            final FluidState fluid = level.m_6425_(mutable);
            final BlockState state =
                    ModBlocks.POINTED_CRYSTAL.get()
                            .m_49966_()
                            .m_61124_(PointedDripstoneBlock.f_154009_, tipDirection)
                            .m_61124_(PointedDripstoneBlock.f_154010_, thickness)
                            .m_61124_(
                                    PointedDripstoneBlock.f_154011_,
                                    fluid.m_192917_(Fluids.f_76193_)
                            );

            level.m_7731_(mutable, state, 2);
            if (STATS_ENABLED)
            {
                STATS.pointedCrystals.increment();
            }
            if (STATS_ENABLED && fluid.m_192917_(Fluids.f_76193_))
            {
                STATS.waterloggedPointedCrystals.increment();
            }
            placed = true;
        }

        return placed;
    }

    // Segment shape along a point: thick base, thinner toward the tip, merged tip for columns
    private static DripstoneThickness thicknessFor(
            final int index,
            final int length,
            final boolean connected
    )
    {
        if (index == length - 1)
        {
            return connected
                    ? DripstoneThickness.TIP_MERGE
                    : DripstoneThickness.TIP;
        }

        if (index == 0)
        {
            return length >= 4
                    ? DripstoneThickness.BASE
                    : DripstoneThickness.FRUSTUM;
        }

        if (index == length - 2)
        {
            return DripstoneThickness.FRUSTUM;
        }

        return DripstoneThickness.MIDDLE;
    }

    /**
     * Only air or water blocks can be replaced. Blocks already placed by this feature, waterlogged
     * ones among them, count as blocked.
     */
    private static boolean canReplaceWithCrystal(final WorldGenLevel level, final BlockPos pos)
    {
        final BlockState state = level.m_8055_(pos);
        return state.m_60795_()
                || state.m_60713_(Blocks.f_49990_);
    }

    /**
     * Counting the mod's own crystal block as support lets patches and points build on crystal
     * already placed by this feature.
     */
    private static boolean isNaturalSupport(final BlockState state)
    {
        return state.m_204336_(BlockTags.f_13061_)
                || state.m_60713_(ModBlocks.CRYSTAL_BLOCK.get());
    }

    /**
     * Each sum is read separately, so under concurrent generation the fields may come from
     * slightly different moments and need not agree exactly with each other.
     */
    public static Snapshot snapshotStats()
    {
        if (!STATS_ENABLED)
        {
            return Snapshot.disabled();
        }

        return new Snapshot(
                STATS.calls.sum(),
                STATS.successes.sum(),
                STATS.attempts.sum(),
                STATS.candidateProbes.sum(),
                STATS.caveSpaces.sum(),
                STATS.floorOnlySpaces.sum(),
                STATS.ceilingOnlySpaces.sum(),
                STATS.pairedSpaces.sum(),
                STATS.invalidColumnGaps.sum(),
                STATS.noSurfaceFound.sum(),
                STATS.crystalBlocks.sum(),
                STATS.pointedCrystals.sum(),
                STATS.waterloggedPointedCrystals.sum(),
                true
        );
    }

    /**
     * Counters are cleared one by one; increments that happen while this runs may survive in some
     * counters and not in others.
     */
    public static void resetStats()
    {
        if (!STATS_ENABLED)
        {
            return;
        }

        STATS.calls.reset();
        STATS.successes.reset();
        STATS.attempts.reset();
        STATS.candidateProbes.reset();
        STATS.caveSpaces.reset();
        STATS.floorOnlySpaces.reset();
        STATS.ceilingOnlySpaces.reset();
        STATS.pairedSpaces.reset();
        STATS.invalidColumnGaps.reset();
        STATS.noSurfaceFound.reset();
        STATS.crystalBlocks.reset();
        STATS.pointedCrystals.reset();
        STATS.waterloggedPointedCrystals.reset();
    }

    /**
     * The final else relies on findCaveSpace never returning a space with neither surface, so it
     * is counted as ceiling-only.
     */
    private static void recordCaveSpaceShape(final CaveSpace cave)
    {
        if (!STATS_ENABLED)
        {
            return;
        }

        if (cave.hasFloor() && cave.hasCeiling())
        {
            STATS.pairedSpaces.increment();
            // Counts paired spaces whose difference falls outside the range canPlaceColumn
            // accepts, including ones whose ceiling lies below the floor.
            if (!cave.canPlaceColumn())
            {
                STATS.invalidColumnGaps.increment();
            }
        }
        else if (cave.hasFloor())
        {
            STATS.floorOnlySpaces.increment();
        }
        else
        {
            STATS.ceilingOnlySpaces.increment();
        }
    }

    /**
     * LongAdder keeps increments from parallel generation threads cheap and none of them is lost.
     */
    private static final class FeatureStats
    {
        private final LongAdder calls = new LongAdder();
        private final LongAdder successes = new LongAdder();
        private final LongAdder attempts = new LongAdder();
        private final LongAdder candidateProbes = new LongAdder();
        private final LongAdder caveSpaces = new LongAdder();
        private final LongAdder floorOnlySpaces = new LongAdder();
        private final LongAdder ceilingOnlySpaces = new LongAdder();
        private final LongAdder pairedSpaces = new LongAdder();
        private final LongAdder invalidColumnGaps = new LongAdder();
        private final LongAdder noSurfaceFound = new LongAdder();
        private final LongAdder crystalBlocks = new LongAdder();
        private final LongAdder pointedCrystals = new LongAdder();
        private final LongAdder waterloggedPointedCrystals = new LongAdder();
    }

    /**
     * enabled separates "stats are off", where every count is zero, from "stats are on but nothing
     * has happened yet".
     */
    public record Snapshot(
            long calls,
            long successes,
            long attempts,
            long candidateProbes,
            long caveSpaces,
            long floorOnlySpaces,
            long ceilingOnlySpaces,
            long pairedSpaces,
            long invalidColumnGaps,
            long noSurfaceFound,
            long crystalBlocks,
            long pointedCrystals,
            long waterloggedPointedCrystals,
            boolean enabled
    )
    {
        private static Snapshot disabled()
        {
            return new Snapshot(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, false);
        }
    }

    /**
     * findCaveSpace never builds one with both fields null, so at least one of hasFloor and
     * hasCeiling is true.
     */
    private record CaveSpace(BlockPos floor, BlockPos ceiling)
    {
        private boolean hasFloor()
        {
            return this.floor != null;
        }

        private boolean hasCeiling()
        {
            return this.ceiling != null;
        }

        /**
         * Uses the raw difference, 3 to MAX_COLUMN_GAP inclusive; placeColumn measures the cells
         * between the two, one less, and needs at least four of them.
         */
        private boolean canPlaceColumn()
        {
            if (this.floor == null || this.ceiling == null)
            {
                return false;
            }

            final int gap = this.ceiling.m_123342_() - this.floor.m_123342_();
            return gap >= 3 && gap <= MAX_COLUMN_GAP;
        }
    }
}
