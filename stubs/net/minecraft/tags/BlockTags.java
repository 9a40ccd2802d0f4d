// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    /** The overworld's base stone: stone and deepslate. */
    public static final TagKey<Block> f_13061_ = new TagKey<>(
            new ResourceLocation("minecraft", "base_stone_overworld"),
            Set.of(Blocks.f_50069_, Blocks.f_152550_));

    private BlockTags() {}
}
