package com.aldabex.mobile.fortersdk

import app.events.SdkSingleton

/**
 * Loads the alternative hosts by domain (SdkSingleton.lazySignals). The DNS records they come from
 * are named nowhere in the app, so no domain has one here; a lookup then ends in
 * MissingDNSRecordException and the request keeps its first host.
 */
class R2_2(private val owner: SdkSingleton) : () -> Map<L3_2, String> {
    override fun invoke(): Map<L3_2, String> = emptyMap()
}
