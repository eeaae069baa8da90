/*
 * Resolves a domain through MsdkDnsResolver and orders the result with sortByHealth; if either
 * throws, falls back to a cached entry.
 */
package com.ixvelia.welmevel.dns

import android.util.Log
import app.bridge2.AppHelper
import com.ixvelia.welmevel.dns.IPSelector.cacheLock
import com.ixvelia.welmevel.dns.IPSelector.dnsCache
import com.ixvelia.welmevel.dns.IPSelector.sortByHealth
import kotlin.concurrent.withLock

/**
 * 核心DNS解析逻辑（带缓存降级）
 */
suspend fun resolveDomainFallback(domain: String): List<String> {
    return try {
        // 1. MSDK解析
        val msdkIps = MsdkDnsResolver.resolveIps(domain)
        AppHelper.logDebug("Dns_Config", "开始解析域名: $domain${msdkIps}")

        // 2. 健康排序
        sortByHealth(msdkIps)
    } catch (e: Exception) {
        Log.e("Dns_Config", "DNS解析失败: $domain", e)

        // 3. 降级：使用缓存（原始或备份）
        val cache = dnsCache
        // Reads under the read lock, and the primary map wins over backupCache.
        val cachedIps = cacheLock.readLock().withLock {
            cache.cache[domain] ?: cache.backupCache[domain]
        }
        if (cachedIps != null) {
            Log.w("Dns_Config", "降级使用过期缓存: $domain")
            cachedIps.ips
        } else {
            // Neither map has the domain, so the original error propagates.
            throw e
        }
    }
}
