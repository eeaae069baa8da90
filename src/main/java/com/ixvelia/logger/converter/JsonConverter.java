package com.ixvelia.logger.converter;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class JsonConverter {
    public Object value;

    /**
     * The Gson initializer never runs, since lazy defers it until read.
     */
    public JsonConverter() {
        // The lazily created Gson holder is not kept
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new com.google.gson.GsonBuilder().setLenient().create());
    }
}
