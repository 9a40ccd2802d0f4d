// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

/**
 * A block with its property values. Each block keeps one state for each set of values, so states
 * compare with ==.
 */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.stateWith(changed);
    }

    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public FluidState m_60819_() { return block.m_5888_(this); }

    /**
     * Full solid blocks are sturdy on every face; blocks made with noOcclusion, air and fluids
     * among them, on none.
     */
    public boolean m_60783_(LevelReader level, BlockPos pos, Direction face) { return !block.properties.noOcclusion; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
}
