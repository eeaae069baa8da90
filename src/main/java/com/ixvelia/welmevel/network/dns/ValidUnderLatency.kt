/*
 * The key is true for invalid entries or for those with rtt below 60.
 */
package com.ixvelia.welmevel.network.dns

object ValidUnderLatency : (IpEntry) -> Comparable<*> {
    override fun invoke(it: IpEntry): Boolean = !it.stats.valid || it.stats.rtt < 60
}
