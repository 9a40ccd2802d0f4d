// Stand-in for Minecraft's RenderType.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType CUTOUT = new RenderType();

    private RenderType() {}
    public static RenderType m_110463_() { return CUTOUT; }
}
