/*
 * Resolves the domains one after another, keyed by domain.
 */
package com.ixvelia.welmevel.dns

import android.util.Log
import com.ixvelia.welmevel.dns.IPSelector.resolveDomain

/**
 * 解析多个域名（返回 map）
 */
suspend fun resolveDomains(domains: List<String>): Map<String, List<String>> {
    return domains.associateWith { domain ->
        try {
            resolveDomain(domain)
        } catch (e: Exception) {
            // A failing domain maps to an empty list, so the remaining domains still resolve.
            Log.e("Dns_Config", "域名解析失败: $domain", e)
            emptyList()
        }
    }
}
