// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A codec for one named field of a JSON object.
 */
public final class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    /**
     * Reads the field, refusing a missing or bad value with a message that names the field.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(object -> {
            if (!object.has(name)) {
                throw new IllegalStateException("No key " + name);
            }
            return codec.parse(JsonOps.INSTANCE, object.get(name))
                    .mapError(message -> name + ": " + message)
                    .getOrThrow(false, message -> { });
        });
    }
}
