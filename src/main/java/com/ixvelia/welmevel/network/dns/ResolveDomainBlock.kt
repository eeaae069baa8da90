/*
 * Resolves a domain and passes the IPs through DnsStrategyManager.selectIps. If anything throws,
 * it falls back to the cached record read under the manager's read lock, preferring fresh over
 * stale, and rethrows only when neither holds the domain.
 */
package com.ixvelia.welmevel.network.dns

import android.util.Log
import app.bridge2.AppHelper
import kotlin.concurrent.read

class ResolveDomainBlock(private val domain: String) {
    suspend operator fun invoke(): List<String> = try {
        DnsResolver.resolve(domain).let { ips ->
            AppHelper.logDebug("Dns_Config", "开始解析域名: $domain$ips")
            DnsStrategyManager.selectIps(ips)
        }
    } catch (e: Exception) {
        Log.e("Dns_Config", "DNS解析失败: $domain", e)

        // 降级使用缓存数据
        DnsStrategyManager.cache.run {
            DnsStrategyManager.lock.read {
                fresh[domain] ?: stale[domain]
            }
        }?.let {
            Log.w("Dns_Config", "降级使用过期缓存: $domain")
            return@invoke it.ips
        }
        throw e
    }
}
