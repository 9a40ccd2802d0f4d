// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * A registered value together with its key.
 */
public record Holder<T>(ResourceKey<T> key, T value) {
    public T m_203334_() { return value; }
    public boolean m_203565_(ResourceKey<T> other) { return key.equals(other); }
}
