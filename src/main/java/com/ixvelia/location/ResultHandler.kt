/*
 * Handles the delayed per-request message that SystemEngine schedules as a location timeout; it
 * only runs if no fix, disabled provider or geocode response removed that message first. The
 * message's what is the request id, and its obj is a Pair of (may use cache, need geocode). When
 * the cache is allowed, the cached result for that geocode flag is reported as success, or a
 * no-cache failure is reported; otherwise a timeout failure is reported, and each outcome goes
 * through trackEvent.
 */
package com.ixvelia.location

import analytics.trackEvent
import com.ixvelia.location.LocationCache.getLocationInfo as loadLocationInfo
import com.ixvelia.location.LocationCache.getLocationString as loadLocationJson
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * Runs on the looper of SystemEngine's background thread; systemClient is the engine whose
 * listener maps receive the outcome.
 */
internal class ResultHandler(private val systemClient: SystemEngine, looper: Looper) : Handler(looper) {
    companion object {
        const val defaultWhat = 0
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val obj = msg.obj
        val what = msg.what
        // Messages whose obj is not a Pair are ignored.
        if (obj is Pair<*, *>) {
            // Exceptions here are swallowed, for example a ClassCastException when reading a Pair
            // element that is not a Boolean.
            kotlin.runCatching {
                // first: 是否使用缓存, second: 是否需要逆地理编码
                (obj as Pair<Boolean, Boolean>).let { pair ->
                    if (pair.first) {
                        val cacheInfo = loadLocationInfo(pair.second)
                        val cacheJson = loadLocationJson(pair.second)
                        if (cacheInfo != null) {
                            val prefix = if (pair.second) "geocodeSuccess" else "locationSuccess"
                            trackEvent(
                                prefix,
                                mapOf("location" to cacheInfo.toString(), "needGeocode" to "${pair.second}", "cache" to "true")
                            )
                            // Listeners are called on the main thread, not on this handler's
                            // background looper.
                            Handler(Looper.getMainLooper()).post {
                                // pair.second goes into the notify method's cache parameter, so
                                // the geocode flag picks the owner listener map.
                                systemClient.notifyLocationSuccess(what, pair.second, cacheInfo, cacheJson)
                            }
                        } else {
                            trackEvent(
                                "locationFailed",
                                mapOf(
                                    "reason" to "no cache location",
                                    "needGeocode" to "${pair.second}",
                                    "cache" to "true"
                                )
                            )
                            Handler(Looper.getMainLooper()).post {
                                systemClient.notifyLocationFailed("no cache location", what, -1, pair.second)
                            }
                        }
                    } else {
                        trackEvent(
                            "locationFailure",
                            mapOf("reason" to "timeout", "needGeocode" to "${pair.second}", "cache" to "false")
                        )
                        Handler(Looper.getMainLooper()).post {
                            systemClient.notifyLocationFailed("timeout", what, -1, pair.second)
                        }
                    }
                }
            }
        }
    }
}
