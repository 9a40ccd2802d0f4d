// Stand-in for Minecraft's TagKey.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/**
 * A named tag with the values bound to it.
 */
public record TagKey<T>(ResourceLocation location, Set<T> values) {}
