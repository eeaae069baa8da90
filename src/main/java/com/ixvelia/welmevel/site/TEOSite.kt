/*
 * Supported country sites, each paired with its ISO 4217 currency code.
 */
package com.ixvelia.welmevel.site

enum class TEOSite(val site: String, val currency: String) {
    HK("HK", "HKD"),
    MY("MY", "MYR"),
    US("US", "USD"),
    TW("TW", "TWD")
    ;

    companion object {
        val sites: Set<String> = TEOSite.entries.map { it.site }.toSet()
    }
}
