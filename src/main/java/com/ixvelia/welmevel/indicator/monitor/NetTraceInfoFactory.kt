/*
 * Builds a fresh NetTraceInfo with empty detail, timing and extras maps. Its creation time is
 * formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
 */
package com.ixvelia.welmevel.indicator.monitor

import nettrace.NetTraceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

internal object NetTraceInfoFactory : (String) -> NetTraceInfo {
    override fun invoke(key: String) = NetTraceInfo().apply {
        traceDetails = HashMap()
        timings = HashMap()
        extras = HashMap()
        createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    }
}
