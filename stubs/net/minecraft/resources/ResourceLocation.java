// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

/**
 * A namespaced id, written namespace:path.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() { return namespace + ":" + path; }
}
