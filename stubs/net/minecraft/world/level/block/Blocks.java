// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /** Air. */
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60955_());

    /** Stone and deepslate. */
    public static final Block f_50069_ = solid();
    public static final Block f_152550_ = solid();

    /** Water and lava. */
    public static final Block f_49990_ = fluid(Fluids.f_76193_);
    public static final Block f_49991_ = fluid(Fluids.f_76195_);

    /** The ores, each next to its deepslate form: coal, iron, copper, gold, redstone, lapis, diamond. */
    public static final Block f_49997_ = solid();
    public static final Block f_152469_ = solid();
    public static final Block f_49996_ = solid();
    public static final Block f_152468_ = solid();
    public static final Block f_152505_ = solid();
    public static final Block f_152506_ = solid();
    public static final Block f_49995_ = solid();
    public static final Block f_152467_ = solid();
    public static final Block f_50173_ = solid();
    public static final Block f_152473_ = solid();
    public static final Block f_50059_ = solid();
    public static final Block f_152472_ = solid();
    public static final Block f_50089_ = solid();
    public static final Block f_152474_ = solid();

    private Blocks() {}
    private static Block solid() { return new Block(BlockBehaviour.Properties.m_284310_()); }
    /**
     * Water and lava are LiquidBlock in Minecraft, with a level property; here they are plain
     * blocks that only report their fluid.
     */
    private static Block fluid(Fluid fluid) {
        return new Block(BlockBehaviour.Properties.m_284310_().m_60955_()) {
            @Override
            public FluidState m_5888_(BlockState state) { return fluid.m_76145_(); }
        };
    }
}
