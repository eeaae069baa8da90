/*
 * Delivers a location result to a SystemEngine callback on whatever thread runs it, and for two of
 * its three modes it first sends a dev-log report. The constructors differ only in parameter
 * order, and that order picks the mode: (info, callback, code) gives 0, (callback, info, code)
 * gives 1 and (callback, code, info) gives 2. Every branch is wrapped in runCatching, so
 * exceptions from reporting or from the callback are swallowed.
 */
package com.ixvelia.location

import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter

class GeocodeRunnable : Runnable {
    /**
     * The mode is set only by the constructor. Any value other than 0 or 1 skips reporting.
     */
    val mode: Int
    val callback: SystemEngine
    val locationInfo: LocationInfo
    val requestCode: Int

    constructor(locationInfo: LocationInfo, callback: SystemEngine, requestCode: Int) {
        this.mode = 0
        this.locationInfo = locationInfo
        this.callback = callback
        this.requestCode = requestCode
    }

    constructor(callback: SystemEngine, requestCode: Int, locationInfo: LocationInfo) {
        this.mode = 2
        this.callback = callback
        this.requestCode = requestCode
        this.locationInfo = locationInfo
    }

    constructor(callback: SystemEngine, locationInfo: LocationInfo, requestCode: Int) {
        this.mode = 1
        this.callback = callback
        this.locationInfo = locationInfo
        this.requestCode = requestCode
    }

    override fun run() {
        when (mode) {
            0 -> runCatching {
                val location = Pair("location", "$locationInfo")
                val cache = Pair("cache", "false")
                val map = mapOf(location, cache)
                // The map always holds two distinct keys here, so the empty branch is never taken.
                // Gson yields something like {"location":"LocationInfo(...)","cache":"false"}.
                val json = if (map.isEmpty()) "" else Gson().toJson(map)
                DataReporter.nativeSend(11650, "dev_log", "location", "geocodeSuccess", json)
                callback.notifyLocationSuccess(requestCode, true, locationInfo, LocationCache.getLocationString(true))
            }

            1 -> runCatching {
                val cache = Pair("cache", "true")
                val needGeocode = Pair("needGeocode", "true")
                val location = Pair("location", "$locationInfo")
                // mapOf keeps insertion order, so the JSON lists needGeocode, then cache, then
                // location.
                val map = mapOf(needGeocode, cache, location)
                val json = if (map.isEmpty()) "" else Gson().toJson(map)
                DataReporter.nativeSend(11650, "dev_log", "location", "geocodeSuccess", json)
                callback.notifyLocationSuccess(requestCode, true, locationInfo, LocationCache.getLocationString(true))
            }

            else -> runCatching {
                // Mode 2 notifies the callback directly and sends no report.
                callback.notifyLocationSuccess(requestCode, true, locationInfo, LocationCache.getLocationString(true))
            }
        }
    }
}
