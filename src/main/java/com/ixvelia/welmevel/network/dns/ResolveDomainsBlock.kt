/*
 * Resolves domains one after another on the IO dispatcher into a map keyed by domain. A failure is
 * logged and mapped to an empty list, so each input domain gets a key, and a repeated domain keeps
 * its last result.
 */
package com.ixvelia.welmevel.network.dns

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveDomainsBlock(private val domains: List<String>) {
    suspend operator fun invoke() = mutableMapOf<String, List<String>>().apply {
        domains.forEach { domain ->
            try {
                DnsStrategyManager.cache.run {
                    withContext(Dispatchers.IO) {
                        ResolveDomainBlock(domain)()
                    }
                }.let { dns ->
                    put(domain, dns)
                }
            } catch (e: Exception) {
                Log.e("Dns_Config", "域名解析失败: $domain", e)
                put(domain, emptyList())
            }
        }
    }
}
