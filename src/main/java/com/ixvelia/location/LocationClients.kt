package com.ixvelia.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * One-shot location for the pickers: the freshest fix the device already holds (GPS, then
 * network), answered as a LocationInfo, or null when there is no permission or no fix.
 */
object LocationClients {
    fun request(
        context: Context,
        needGeocode: Boolean,
        cache: Boolean,
        alert: Boolean,
        manual: Boolean,
        callback: (LocationInfo?) -> Unit
    ) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) {
            callback(null)
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = try {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (fix == null) {
            callback(null)
            return
        }
        callback(
            LocationInfo(
                latitude = fix.latitude.toString(),
                longitude = fix.longitude.toString(),
                accuracy = fix.accuracy.toString(),
                timestamp = fix.time.toString(),
                locationType = fix.provider,
                intlCountryFlag = null
            )
        )
    }
}
