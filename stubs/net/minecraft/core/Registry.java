// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Values by key, each held by one holder.
 */
public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new LinkedHashMap<>();

    public void register(ResourceKey<T> key, T value) { holders.putIfAbsent(key, new Holder<>(key, value)); }

    /**
     * The id of a registered value, or null.
     */
    public ResourceLocation m_7981_(T value) {
        for (Holder<T> holder : holders.values()) {
            if (holder.m_203334_() == value) {
                return holder.key().location();
            }
        }
        return null;
    }

    public Holder<T> m_246971_(ResourceKey<T> key) {
        Holder<T> holder = holders.get(key);
        if (holder == null) {
            throw new IllegalStateException("Missing key in registry: " + key.location());
        }
        return holder;
    }
}
