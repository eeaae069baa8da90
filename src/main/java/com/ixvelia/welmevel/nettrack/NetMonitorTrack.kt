package com.ixvelia.welmevel.nettrack

/**
 * Lazy SYNCHRONIZED init gives one shared instance even on concurrent first access.
 */
class NetMonitorTrack {

    companion object {
        val instance: NetMonitorTrack by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetMonitorTrack() }
    }

    /**
     * Must be assigned before first read, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var engine : NetMonitorEngine

    /** The engine when one was set up, else null. */
    val track: NetMonitorEngine?
        get() = if (::engine.isInitialized) engine else null
}
