// Stand-in for Minecraft's Fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class Fluid {
    private final int tickDelay;
    private final FluidState defaultState = new FluidState(this);

    Fluid(int tickDelay) { this.tickDelay = tickDelay; }
    /**
     * Ignores the level, whereas Minecraft's lava waits 10 ticks instead of 30 in ultrawarm
     * dimensions.
     */
    public int m_6718_(LevelReader level) { return tickDelay; }
    public final FluidState m_76145_() { return defaultState; }
}
