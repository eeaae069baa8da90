/*
 * Runs ResolveDomainBlock for one domain on the IO dispatcher, with DnsStrategyManager.cache as
 * receiver; failures propagate.
 */
package com.ixvelia.welmevel.network.dns

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DnsInitResolveIp(private val domain: String) {
    suspend operator fun invoke(): List<String> = DnsStrategyManager.cache.run {
        withContext(Dispatchers.IO) {
            ResolveDomainBlock(domain)()
        }
    }
}
