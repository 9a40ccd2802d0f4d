// Stand-in for Minecraft's ItemBlockRenderTypes.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The render layer set for each block.
 */
public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    private ItemBlockRenderTypes() {}
    public static void setRenderLayer(Block block, RenderType type) { LAYERS.put(block, type); }

    /**
     * The layer set for the state's block, or null where none was set.
     */
    public static RenderType m_109282_(BlockState state) { return LAYERS.get(state.m_60734_()); }
}
