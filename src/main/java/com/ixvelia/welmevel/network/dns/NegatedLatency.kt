/*
 * Sort key of negated rtt: ascending order puts the slowest entries first.
 */
package com.ixvelia.welmevel.network.dns

object NegatedLatency : (IpEntry) -> Comparable<*> {
    override fun invoke(it: IpEntry): Comparable<*> = -it.stats.rtt
}
