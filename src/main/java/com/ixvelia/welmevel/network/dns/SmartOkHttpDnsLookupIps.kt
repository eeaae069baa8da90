/*
 * Resolves a hostname on the IO dispatcher via ResolveDomainBlock, with the cache as receiver;
 * errors reach the caller.
 */
package com.ixvelia.welmevel.network.dns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmartOkHttpDnsLookupIps(private val hostname: String) {
    suspend operator fun invoke(): List<String> = DnsStrategyManager.cache.run {
        withContext(Dispatchers.IO) {
            ResolveDomainBlock(hostname)()
        }
    }
}
