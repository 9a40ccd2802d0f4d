// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

/**
 * Empty, water and lava, with their tick delays.
 */
public final class Fluids {
    public static final Fluid f_76191_ = new Fluid(0);
    public static final Fluid f_76193_ = new Fluid(5);
    public static final Fluid f_76195_ = new Fluid(30);

    private Fluids() {}
}
