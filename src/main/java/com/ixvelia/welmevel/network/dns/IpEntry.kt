package com.ixvelia.welmevel.network.dns

/**
 * One candidate IP of IPSelector's hybrid sort: the address, its position in the filtered list and
 * its stored health (stats.rtt is the score the sort keys compare, stats.valid marks an IP of the
 * first resolution).
 */
class IpEntry(@JvmField val ip: String, @JvmField val index: Int, @JvmField val stats: DnsHealthEntry)
