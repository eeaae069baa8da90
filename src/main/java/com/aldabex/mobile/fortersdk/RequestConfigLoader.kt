package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent
import app.events.SdkController
import app.events.StringPair

/**
 * The keysOverride entries of the rule for the event's type (AldabexEvent.lazyRequestConfig);
 * empty without a loaded configuration or rule.
 */
class RequestConfigLoader(private val event: AldabexEvent) : () -> Array<StringPair> {
    override fun invoke(): Array<StringPair> =
        SdkController.config?.findFeature(event.eventType.label)?.keysOverride ?: emptyArray()
}
