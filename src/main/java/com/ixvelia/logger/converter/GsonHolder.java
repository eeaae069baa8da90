/*
 * Construction sets up a synchronized lazy initializer that builds a lenient Gson on first access.
 */
package com.ixvelia.logger.converter;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class GsonHolder {

    public Object gson;

    public GsonHolder() {
        LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new com.google.gson.GsonBuilder().setLenient().create());
    }
}
