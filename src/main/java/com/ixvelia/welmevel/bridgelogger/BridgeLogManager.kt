package com.ixvelia.welmevel.bridgelogger

/**
 * The bridge-call log manager; BridgeLogReporter reads [instance] before each report so it exists
 * from the first bridge call on. One is made, on first access, across threads.
 */
class BridgeLogManager {
    companion object {
        val instance: BridgeLogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BridgeLogManagerInstanceInitializer)
    }
}
