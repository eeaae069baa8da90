/*
 * Waits for a location fix for one request and turns that fix, or a disabled provider, into an
 * engine callback. Without geocoding, the fix is wrapped in a LocationInfo, then logged, cached
 * and delivered on the main thread. With geocoding, it is handed to engine.getGeoLocation on an IO
 * coroutine. When the provider is disabled, a cached entry is delivered through
 * CachedLocationNotifier if caching is on and an entry exists; otherwise a failure goes out
 * through TimeoutNotifier.
 */
package com.ixvelia.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.network.utils.createScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleLocationListener(
    private val engine: SystemEngine,
    private val needGeocode: Boolean,
    private val context: Context,
    private val requestCode: Int,
    private val cacheEnabled: Boolean,
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // Unregistering first stops further fixes from reaching this listener; if the engine has
        // no location manager the removal is skipped.
        engine.locationManager?.removeUpdates(this)

        if (!needGeocode) {
            // Coordinates and accuracy are kept as strings, the timestamp is the time of handling
            // rather than the fix's own time, the flag records whether fine location is granted,
            // and the last field is left empty on this path.
            val locationInfo = LocationInfo(
                location.latitude.toString(),
                location.longitude.toString(),
                location.accuracy.toString(),
                System.currentTimeMillis().toString(),
                XXPermissions.isGranted(context, "android.permission.ACCESS_FINE_LOCATION"),
                ""
            )
            DataReporter.nativeSend(
                11650, "dev_log", "location", "locationSuccess",
                Gson().toJson(mapOf("location" to locationInfo.toString(), "needGeocode" to false.toString()))
            )
            // Both the object and its JSON are cached under the non-geocode entry, and the success
            // call reads the string back from the cache, so it receives what was just saved.
            LocationCache.saveLocationInfo(locationInfo, false)
            LocationCache.saveLocationString(Gson().toJson(locationInfo), false)
            Handler(Looper.getMainLooper()).post {
                engine.notifyLocationSuccess(
                    requestCode,
                    false,
                    locationInfo,
                    LocationCache.getLocationString(false)
                )
            }
            return
        }

        // The address lookup runs off the main thread, bound to the owner's lifecycle when there is one
        if (context is LifecycleOwner) {
            context.lifecycleScope.launch(Dispatchers.IO) {
                // Inside launch, this is the coroutine's scope rather than the listener, and that
                // scope is what getGeoLocation receives.
                engine.getGeoLocation(context, location, this, requestCode, cacheEnabled)
            }
        } else {
            createScope(Dispatchers.IO) {
                engine.getGeoLocation(context, location, this, requestCode, cacheEnabled)
            }
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {
        // Drops messages queued on the engine's handler under this request code, so they are not
        // handled after the result sent here.
        engine.mHandler.removeMessages(requestCode)
        if (cacheEnabled) {
            val locationInfo = LocationCache.getLocationInfo(needGeocode)
            if (locationInfo != null) {
                // Example: needGeocode = true with a cached entry present logs geocodeSuccess with
                // cache = true and posts that entry to the engine.
                val behavior = if (needGeocode) "geocodeSuccess" else "locationSuccess"
                DataReporter.nativeSend(
                    11650, "dev_log", "location", behavior,
                    Gson().toJson(mapOf("reason" to "provider disabled", "needGeocode" to needGeocode.toString(), "cache" to true.toString(), "location" to locationInfo.toString()))
                )
                Handler(Looper.getMainLooper()).post(
                    CachedLocationNotifier(
                        this,
                        engine,
                        requestCode,
                        needGeocode,
                        locationInfo
                    )
                )
            } else {
                DataReporter.nativeSend(
                    11650, "dev_log", "location", "locationFailure",
                    Gson().toJson(mapOf("reason" to "provider disabled", "needGeocode" to needGeocode.toString()))
                )
                // kind 0 marks a cache miss and kind 1 below marks caching turned off;
                // TimeoutNotifier sends the same failure for both.
                Handler(Looper.getMainLooper()).post(
                    TimeoutNotifier(this, engine, requestCode, needGeocode, 0)
                )
            }
        } else {
            DataReporter.nativeSend(
                11650, "dev_log", "location", "locationFailure",
                Gson().toJson(mapOf("reason" to "provider disabled", "needGeocode" to needGeocode.toString()))
            )
            Handler(Looper.getMainLooper())
                .post(TimeoutNotifier(this, engine, requestCode, needGeocode, 1))
        }
        // Stops further updates to this listener, whichever branch ran.
        engine.locationManager?.removeUpdates(this)
    }
}
