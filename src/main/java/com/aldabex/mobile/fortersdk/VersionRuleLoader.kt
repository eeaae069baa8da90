package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent
import app.events.FeatureRule
import app.events.SdkController

/**
 * The remote configuration's rule for the event's type (the feature named by its label), loaded
 * once per event (AldabexEvent.lazyVersion); null without a loaded configuration or rule.
 */
class VersionRuleLoader(private val event: AldabexEvent) : () -> FeatureRule? {
    override fun invoke(): FeatureRule? = SdkController.config?.findFeature(event.eventType.label)
}
