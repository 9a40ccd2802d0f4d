// Stand-in for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

/**
 * Decodes a Gson JSON element.
 */
public interface Codec<A> {
    DataResult<A> parse(JsonOps ops, JsonElement input);

    static Codec<Integer> intRange(int min, int max) { return range(JsonElement::getAsInt, min, max); }
    static Codec<Float> floatRange(float min, float max) { return range(JsonElement::getAsFloat, min, max); }

    /**
     * A number read from the element and refused outside min to max, both inclusive.
     */
    private static <N extends Number & Comparable<N>> Codec<N> range(Function<JsonElement, N> read, N min, N max) {
        return (ops, input) -> {
            N value;
            try {
                // Gson's getAs methods also parse a numeric string, so "5" passes here;
                // DataFixerUpper's JsonOps refuses a string as not a number.
                value = read.apply(input);
            } catch (RuntimeException e) {
                return DataResult.error("Not a number: " + input);
            }
            if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
                return DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return DataResult.success(value);
        };
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this); }
}
