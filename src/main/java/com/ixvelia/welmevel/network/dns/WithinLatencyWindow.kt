package com.ixvelia.welmevel.network.dns

import kotlin.math.abs

/**
 * With empty indexedData the largest gap is 0, so every entry scores 1.
 */
class WithinLatencyWindow(private val indexedData: List<IpEntry>) : (IpEntry) -> Comparable<*> {
    // 1 when the largest latency gap to any entry is at most 30, else 0
    override fun invoke(it: IpEntry): Int = if ((indexedData.maxOfOrNull { existing ->
        abs(existing.stats.rtt - it.stats.rtt)
    } ?: 0) <= 30) 1 else 0
}
