// Stand-in for Minecraft's FallingBlockEntity.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that left its cell to fall.
 */
public class FallingBlockEntity extends Entity {
    private final BlockState blockState;

    private FallingBlockEntity(BlockState blockState) { this.blockState = blockState; }

    /**
     * Leaves the fluid the block held, or air, in its cell and adds the entity to the level.
     */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(state);
        level.m_7731_(pos, state.m_60819_().m_76188_(), 3);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * Sets how much the block hurts what it lands on; this host has nothing for it to land on.
     */
    public void m_149656_(float fallDamagePerDistance, int fallDamageMax) {}

    public BlockState m_31980_() { return blockState; }
}
