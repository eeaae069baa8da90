package com.ixvelia.welmevel.dns

/**
 * 解析单个域名
 */
suspend fun resolveDomainIp(domain: String): List<DnsResolver.DnsInfo> {
    // Errors from resolveDomain reach the caller unchanged.
    return resolveDomain(domain)
}
