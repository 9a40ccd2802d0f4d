// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /**
     * Block settings. Only noOcclusion is read by this host; the others are taken and not used.
     */
    public static class Properties {
        boolean noOcclusion;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60955_() {
            noOcclusion = true;
            return this;
        }

        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }
        public Properties m_60918_(SoundType sound) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_280606_() { return this; }
        public Properties m_60977_() { return this; }
        public Properties m_60988_() { return this; }
        public Properties m_222979_(OffsetType offsetType) { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { return this; }
    }

    /**
     * Minecraft's OffsetType also has NONE and XYZ.
     */
    public enum OffsetType {
        XZ
    }
}
