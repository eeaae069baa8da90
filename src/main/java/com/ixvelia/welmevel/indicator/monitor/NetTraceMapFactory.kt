/*
 * Creates a new, empty ConcurrentHashMap of trace infos keyed by string on every call.
 */
package com.ixvelia.welmevel.indicator.monitor

import nettrace.NetTraceInfo
import java.util.concurrent.ConcurrentHashMap

internal object NetTraceMapFactory : () -> ConcurrentHashMap<String, NetTraceInfo> {
    override fun invoke() = ConcurrentHashMap<String, NetTraceInfo>()
}
