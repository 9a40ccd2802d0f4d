// Stand-in for Minecraft's Climate.
package net.minecraft.world.level.biome;

public final class Climate {
    private Climate() {}

    /**
     * A point in the stand-in's two climate dimensions: continentalness (-1 to 1) and depth (0 at
     * the surface, 2 underground).
     */
    public record ParameterPoint(float continentalness, float depth) {
        public float distanceTo(ParameterPoint other) {
            float dc = continentalness - other.continentalness;
            float dd = depth - other.depth;
            return dc * dc + dd * dd;
        }
    }
}
