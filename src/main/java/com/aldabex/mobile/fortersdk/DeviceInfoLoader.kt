package com.aldabex.mobile.fortersdk

import app.events.AldabexEvent
import app.events.EventFilter
import app.events.SdkController

/**
 * The remote configuration's event filter ("eventFilter" feature), which names the fields an event
 * leaves out (AldabexEvent.lazyDeviceInfo); without a configuration every field is allowed.
 */
class DeviceInfoLoader(private val event: AldabexEvent) : () -> EventFilter {
    override fun invoke(): EventFilter = EventFilter(SdkController.config?.findFeature("eventFilter"))
}
