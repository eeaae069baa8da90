package com.ixvelia.welmevel.operation

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ixvelia.welmevel.initialize.config.GoogleAdIdListener
import service.AdjustInterface

/**
 * Adjust attribution: tracks an event by its token, and keeps the device's Adjust id in the
 * in-memory config ("google_ad_id") once Adjust reads it.
 */
class AdjustInterfaceImpl : AdjustInterface {
    override fun reportEvent(eventToken: String) {
        Adjust.trackEvent(AdjustEvent(eventToken))
    }

    override fun reportAdId() {
        Adjust.getAdid(GoogleAdIdListener())
    }
}
