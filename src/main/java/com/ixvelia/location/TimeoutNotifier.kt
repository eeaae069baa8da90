/*
 * Runnable that SingleLocationListener posts to the main looper when its provider is disabled; it
 * reports the request as failed with its geocode flag, and either kind sends the same failure.
 */
package com.ixvelia.location

class TimeoutNotifier(
    val listener: SingleLocationListener,
    val engine: SystemEngine,
    val requestCode: Int,
    val geocode: Boolean,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> runCatching {
                engine.notifyLocationFailed("no location", requestCode, 10002, geocode)
            }
            else -> runCatching {
                engine.notifyLocationFailed("no location", requestCode, 10002, geocode)
            }
        }
    }
}
