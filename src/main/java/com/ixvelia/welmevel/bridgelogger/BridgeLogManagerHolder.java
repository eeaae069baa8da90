/*
 * Holds one shared value built on first access through Kotlin's synchronized lazy, so concurrent
 * first reads initialize it once.
 */
package com.ixvelia.welmevel.bridgelogger;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class BridgeLogManagerHolder {

    // Lazily created, thread-safe manager instance
    public static final Object instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BridgeLogManagerInstanceInitializer.INSTANCE);
}
