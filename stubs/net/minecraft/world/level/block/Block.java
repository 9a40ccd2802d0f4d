// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/**
 * A block type. The defaults below keep a plain solid block as it is.
 */
public class Block extends BlockBehaviour {
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState = stateWith(Map.of());

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    /**
     * The one state of this block with these property values.
     */
    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        // Makes a state for any property map when first asked for it; Minecraft builds every state
        // up front from the properties the block declares, and setting a property the block never
        // declared throws.
        return states.computeIfAbsent(Map.copyOf(values), copy -> new BlockState(this, copy));
    }
    public final BlockState m_49966_() { return defaultState; }
    protected final void m_49959_(BlockState state) { defaultState = state; }
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        return state;
    }
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
}
