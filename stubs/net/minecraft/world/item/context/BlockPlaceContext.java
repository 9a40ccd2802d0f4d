// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/**
 * A player placing a block at clickedPos while looking nearest to lookingVertical (UP or DOWN).
 */
public record BlockPlaceContext(Level level, BlockPos clickedPos, Direction lookingVertical, boolean secondaryUseActive) {
    public Level m_43725_() { return level; }
    public BlockPos m_8083_() { return clickedPos; }
    public Direction m_151260_() { return lookingVertical; }
    public boolean m_7078_() { return secondaryUseActive; }
}
