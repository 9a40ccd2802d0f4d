// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Function;

/**
 * Reads one part of a record of type O from a JSON object, throwing on a missing or bad field.
 */
public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> reader;

    public RecordCodecBuilder(Function<JsonObject, F> reader) { this.reader = reader; }

    /**
     * A codec that reads the fields in order and builds the record; the first refused field gives
     * the error.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return (ops, input) -> {
            try {
                return DataResult.success(record.reader.apply(input.getAsJsonObject()));
            } catch (IllegalStateException e) {
                return DataResult.error(e.getMessage());
            }
        };
    }

    public static final class Instance<O> {
        public <T1, T2, T3, T4, T5, T6> Group6<O, T1, T2, T3, T4, T5, T6> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
            return new Group6<>(f1, f2, f3, f4, f5, f6);
        }
    }

    public record Group6<O, T1, T2, T3, T4, T5, T6>(
            RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
            RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) {
        public <R> RecordCodecBuilder<O, R> apply(Instance<O> instance, Function6<T1, T2, T3, T4, T5, T6, R> function) {
            return new RecordCodecBuilder<>(object -> function.apply(f1.reader.apply(object), f2.reader.apply(object),
                    f3.reader.apply(object), f4.reader.apply(object), f5.reader.apply(object), f6.reader.apply(object)));
        }
    }
}
