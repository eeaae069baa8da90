/*
 * Delegates single-domain resolution to IPSelector.resolveDomain.
 */
package com.ixvelia.welmevel.dns

import com.ixvelia.welmevel.dns.IPSelector.resolveDomain

/**
 * 解析单个域名
 */
suspend fun resolveDomainIp(domain: String): List<String> {
    return resolveDomain(domain)
}
