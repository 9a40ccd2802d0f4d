// Stand-in for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * A decoded value, or the message that says why there is none.
 */
public final class DataResult<R> {
    private final R value;
    private final String error;

    private DataResult(R value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }
    public DataResult<R> mapError(UnaryOperator<String> function) {
        return error == null ? this : error(function.apply(error));
    }

    /**
     * The value; on an error, hands the message to onError and throws it.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error != null) {
            onError.accept(error);
            throw new IllegalStateException(error);
        }
        return value;
    }
}
