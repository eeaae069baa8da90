/*
 * Carries one domain's check flags (DNS, TCP, HTTP), addresses and error text.
 */
package com.ixvelia.welmevel.vallanor

data class DomainValidationResult(
    val dnsResolved: Boolean,
    val tcpConnected: Boolean,
    val httpValid: Boolean,
    val ipAddresses: String?,
    val error: String?
)
