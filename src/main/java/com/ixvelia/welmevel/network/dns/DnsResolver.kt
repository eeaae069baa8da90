package com.ixvelia.welmevel.network.dns

import com.ixvelia.welmevel.dns.MsdkDnsResolver

/** Resolves a domain through the HTTPDNS resolver (which also refreshes the shared DNS cache). */
object DnsResolver {
    fun resolve(domain: String): List<String> = MsdkDnsResolver.resolveIps(domain)
}
