// Stand-in for DataFixerUpper's JsonOps.
package com.mojang.serialization;

/**
 * Names Gson's JSON tree as the format that a codec reads.
 */
public final class JsonOps {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}
}
