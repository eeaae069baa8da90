package com.ixvelia.welmevel.dns

/**
 * Whether the IP strategy of the DNS A/B test is on ("A"); set once at start.
 */
object DnsStrategy {
    @JvmField
    var ipStrategyEnabled = false
}
