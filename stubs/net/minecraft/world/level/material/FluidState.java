// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) { this.type = type; }
    public Fluid m_76152_() { return type; }
    public boolean m_192917_(Fluid fluid) { return type == fluid; }

    /**
     * The block that stands for this fluid on its own: water, lava or air.
     */
    public BlockState m_76188_() {
        if (type == Fluids.f_76193_) {
            return Blocks.f_49990_.m_49966_();
        }
        return type == Fluids.f_76195_ ? Blocks.f_49991_.m_49966_() : Blocks.f_50016_.m_49966_();
    }
}
