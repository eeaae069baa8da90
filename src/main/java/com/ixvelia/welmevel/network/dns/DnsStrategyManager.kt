package com.ixvelia.welmevel.network.dns

import com.ixvelia.welmevel.dns.DnsCacheEntry
import com.ixvelia.welmevel.dns.IPSelector as SharedDns

/**
 * The DNS state the resolve blocks of this package use: the shared DNS cache (fresh = the current
 * entries, stale = the ones they replaced), the lock that guards it, and the health sort of
 * resolved IPs.
 */
object DnsStrategyManager {
    val cache = Cache()
    val lock get() = SharedDns.cacheLock

    fun selectIps(ips: List<String>): List<String> = IPSelector.hybridSort(ArrayList(ips))

    class Cache {
        val fresh: Map<String, DnsCacheEntry> get() = SharedDns.dnsCache.cache
        val stale: Map<String, DnsCacheEntry> get() = SharedDns.dnsCache.backupCache
    }
}
