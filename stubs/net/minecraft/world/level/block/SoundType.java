// Stand-in for Minecraft's SoundType.
package net.minecraft.world.level.block;

/**
 * Carries no sounds, volume or pitch, unlike Minecraft's.
 */
public final class SoundType {
    public static final SoundType f_154661_ = new SoundType();
    public static final SoundType f_154662_ = new SoundType();

    private SoundType() {}
}
