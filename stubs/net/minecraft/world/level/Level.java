// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("minecraft", "overworld"));

    public abstract void m_7967_(Entity entity);

    /**
     * Leaves the fluid the block held, or air, with neighbour updates.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_7731_(pos, m_6425_(pos).m_76188_(), 3); }
}
