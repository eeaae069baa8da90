/*
 * Runnable that hands a cached location and its stored string to the engine as a success,
 * discarding any exception the call throws.
 */
package com.ixvelia.location

class CachedLocationNotifier(
    val listener: SingleLocationListener,
    val engine: SystemEngine,
    val requestCode: Int,
    val geocode: Boolean,
    val info: LocationInfo,
) : Runnable {
    override fun run() {
        runCatching {
            engine.notifyLocationSuccess(requestCode, geocode, info, LocationCache.getLocationString(geocode))
        }
    }
}
