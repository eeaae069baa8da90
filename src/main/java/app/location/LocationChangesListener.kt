package app.location

import android.location.Location
import android.location.LocationListener
import app.events.DeviceSignal
import app.events.SdkController

/**
 * The SDK's location listener (LocationUpdater registers it): each fix with a real accuracy and
 * coordinates in range is queued as a LOCATION signal; others are dropped.
 */
class LocationChangesListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        val accuracy = location.accuracy
        if (accuracy < 0f || !accuracy.isFinite()) return
        if (location.latitude !in -90.0..90.0 || location.longitude !in -180.0..180.0) return
        SdkController.queueEvent(DeviceSignal(location))
    }
}
