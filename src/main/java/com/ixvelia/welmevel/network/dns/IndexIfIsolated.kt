package com.ixvelia.welmevel.network.dns

import kotlin.math.abs

/**
 * With empty indexedData, any() is false and the entry's own index is returned.
 */
class IndexIfIsolated(private val indexedData: List<IpEntry>) : (IpEntry) -> Comparable<*> {
    // Entries more than 30 away from any other entry's latency sort last
    override fun invoke(it: IpEntry): Int = if (indexedData.any { existing ->
        abs(existing.stats.rtt - it.stats.rtt) > 30
    }) Int.MAX_VALUE else it.index
}
