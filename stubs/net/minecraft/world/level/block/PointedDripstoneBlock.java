// Stand-in for Minecraft's PointedDripstoneBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * A pointed block with a tip direction, a thickness and a waterlogged flag; a waterlogged one holds
 * water.
 */
public class PointedDripstoneBlock extends Block {
    public static final Property<Direction> f_154009_ = new Property<>("vertical_direction");
    public static final Property<DripstoneThickness> f_154010_ = new Property<>("thickness");
    public static final Property<Boolean> f_154011_ = new Property<>("waterlogged");

    /**
     * Placement, survival, shape updates and ticks fall to Block's defaults here, whereas
     * Minecraft's pointed dripstone checks its support, merges tips and falls.
     */
    public PointedDripstoneBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49966_()
                .m_61124_(f_154009_, Direction.UP)
                .m_61124_(f_154010_, DripstoneThickness.TIP)
                .m_61124_(f_154011_, false));
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_154011_) ? Fluids.f_76193_.m_76145_() : super.m_5888_(state);
    }
}
