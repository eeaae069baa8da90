/*
 * Factory function object whose invoke builds a new BridgeLogManager on each call.
 */
package com.ixvelia.welmevel.bridgelogger

internal object BridgeLogManagerInstanceInitializer :
        () -> BridgeLogManager {
    override fun invoke(): BridgeLogManager {
        return BridgeLogManager()

    }
}
