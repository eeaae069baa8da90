/*
 * Gets a single device location per request, optionally turns it into an address with a server
 * call, and passes the result to registered listeners. getLocation arms a 15-second timeout
 * message on a background Looper thread owned by this engine. It then either reuses a last-known
 * fix or requests live updates, and the first fix, a disabled provider or the geocode response
 * cancels that message by request id; if nothing does, ResultHandler answers instead. Results are
 * saved to LocationCache, logged with trackEvent and posted to the main looper, where the notify
 * methods look up listeners by request id and owner and drop them after one delivery.
 */
package com.ixvelia.location

import analytics.trackEvent
import com.ixvelia.location.LocationCache.getLocationInfo as loadLocationInfo
import com.ixvelia.location.LocationCache.saveLocationInfo
import com.ixvelia.location.LocationCache.saveLocationString as saveLocationJson
import com.ixvelia.location.LocationListener2 as LocationCallback
import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ixvelia.network.Post
import com.ixvelia.network.utils.scope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SystemEngine {
    /**
     * Per-owner listeners read by the notify methods when their flag is false; callers in this
     * file pass the needGeocode value as that flag.
     */
    val ownerListeners = ConcurrentHashMap<LifecycleOwner, MutableList<LocationCallback>>()
    /**
     * Same shape, read when the flag is true, which is the case for every geocode result and every
     * geocode failure reported here.
     */
    val cachedOwnerListeners = ConcurrentHashMap<LifecycleOwner, MutableList<LocationCallback>>()
    /**
     * Listeners keyed by request id, used only for ids that have no entry in requestOwners.
     */
    val requestListeners = ConcurrentHashMap<Int, MutableList<LocationCallback>>()
    /**
     * Maps a request id to the owners whose listeners should hear its outcome; an id with an entry
     * here never reaches requestListeners.
     */
    val requestOwners = ConcurrentHashMap<Int, MutableList<LifecycleOwner>>()
    /**
     * Filled lazily from the first context passed to getLocation and reused after that.
     */
    var locationManager: LocationManager? = null
    /**
     * Written on the background looper thread and read from callers and listener callbacks on
     * other threads.
     */
    @Volatile
    lateinit var mHandler: Handler
    /**
     * Released once mHandler exists, so the constructor cannot return with it unassigned.
     */
    private val handlerReady = CountDownLatch(1)

    init {
        // Looper.loop() never returns, so this coroutine keeps one Dispatchers.Default thread,
        // which handles the timeout messages. mHandler is assigned on that thread, and the
        // constructor waits until it is set.
        CoroutineScope(Dispatchers.Default).launch {
            Looper.prepare() // 初始化 Looper
            // myLooper() is non-null here because prepare() ran on this same thread.
            mHandler = ResultHandler(this@SystemEngine, Looper.myLooper()!!)
            handlerReady.countDown()
            Looper.loop() // 启动消息循环
        }
        handlerReady.await()
    }

    /**
     * Starts one location request identified by what: needGeocode adds a server lookup after the
     * fix, and cache lets failures fall back to the stored result. It returns at once, and
     * outcomes arrive through the notify methods.
     */
    @SuppressLint("MissingPermission", "ServiceCast")
    fun getLocation(context: Context, needGeocode: Boolean, cache: Boolean, what: Int) {
        if (locationManager == null) {
            locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
        // The request id becomes what, which removeMessages(what) later matches; the match is on
        // the id alone.
        val message = Message.obtain()
        message.what = what
        message.obj = Pair(cache, needGeocode)

        // Called directly for a last-known fix, or registered for live updates otherwise.
        val locationListener: LocationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Unregistering on the first fix keeps later updates from producing a second
                // result.
                locationManager?.removeUpdates(this)
                if (!needGeocode) {
                    // The timeout is cancelled here only in this branch; in the geocode branch it
                    // stays armed until getGeoLocation gets a response, so the 15 seconds also
                    // cover the server call.
                    mHandler.removeMessages(what)
                    // Coordinates, accuracy and the current time in milliseconds are stored as
                    // strings, together with whether fine location permission is granted right
                    // now.
                    val info = LocationInfo(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        location.accuracy.toString(),
                        System.currentTimeMillis().toString(),
                        XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION),
                        ""
                    )
                    trackEvent("locationSuccess", mapOf("location" to info.toString(), "needGeocode" to "false"))
                    // Stored under the non-geocode key so a later cached request with needGeocode
                    // false can return it.
                    saveLocationInfo(info, false)
                    saveLocationJson(Gson().toJson(info), false)
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationSuccess(what, needGeocode, info, null)
                    }
                } else {
                    // A LifecycleOwner context gives a coroutine that is cancelled together with
                    // that lifecycle.
                    if (context is LifecycleOwner) {
                        context.lifecycleScope.launch(Dispatchers.Default) {
                            getGeoLocation(context, location, this, what, cache)
                        }
                    } else {
                        scope(Dispatchers.Default) {
                            getGeoLocation(context, location, this, what, cache)
                        }
                    }
                }
            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
            }

            override fun onProviderEnabled(provider: String) {
            }

            // Cancels the timeout and answers at once: with cache it uses the cached result for
            // this geocode flag, otherwise it reports that the provider is disabled.
            override fun onProviderDisabled(provider: String) {
                mHandler.removeMessages(what)
                if (cache) {
                    val cacheInfo = loadLocationInfo(needGeocode)
                    if (cacheInfo != null) {
                        val prefix = if (needGeocode) "geocodeSuccess" else "locationSuccess"
                        trackEvent(prefix, mapOf("reason" to "provider disabled", "needGeocode" to "$needGeocode", "cache" to "true", "location" to cacheInfo.toString()))
                        Handler(Looper.getMainLooper()).post {
                            // Passing null JSON makes the notify method serialize cacheInfo with
                            // Gson.
                            notifyLocationSuccess(what, needGeocode, cacheInfo, null)
                        }
                    } else {
                        trackEvent("locationFailure", mapOf("reason" to "provider disabled", "needGeocode" to "$needGeocode"))
                        Handler(Looper.getMainLooper()).post {
                            notifyLocationFailed("provider disabled", what, -1, needGeocode)
                        }
                    }
                } else {
                    trackEvent("locationFailure", mapOf("reason" to "provider disabled", "needGeocode" to "$needGeocode"))
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationFailed("provider disabled", what, -1, needGeocode)
                    }
                }
                // Unregistered last, after the result has already been queued.
                locationManager?.removeUpdates(this)
            }
        }
        // Used only to pick the provider for live updates below.
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE // 高精度
        // Set when a last-known location was delivered, which skips the live updates.
        var casue = false
        // Armed before the provider scan because a last-known fix is handled synchronously in the
        // loop below and cancels this message; if it were sent afterwards, it would stay pending
        // and fire later.
        mHandler.sendMessageDelayed(message, 15_000L) // 设置超时任务
        // Only enabled providers are returned, so an empty list goes straight to live updates.
        val providers = locationManager!!.getProviders(true)
        // 倒序遍历可用的位置提供者
        providers.reverse()
        // For enabled providers [gps, network], network's last known location is tried first, and
        // the first non-null one wins.
        for (provider in providers) {
            val location = locationManager!!.getLastKnownLocation(provider)
            if (location != null) {
                // Runs the listener on the caller's thread before getLocation returns.
                locationListener.onLocationChanged(location);
                casue = true
                break
            }
        }
        if (!casue) {
            //如果当前未获取到，尝试获取位置
            val provider = locationManager!!.getBestProvider(criteria, false) // 获取最佳位置提供者
            // With no provider nothing is requested, and only the timeout message will answer.
            if (provider != null) {
                // This overload delivers callbacks on the calling thread's Looper, so that thread
                // needs one.
                locationManager!!.requestLocationUpdates(
                    provider,
                    1000,
                    0f,
                    locationListener
                ) // 最小更新间隔为 1000 毫秒
            }
        }
    }

    /**
     * Posts the fix's coordinates to the location endpoint and reports the geocoded result, making
     * the request in the given scope. The what id cancels the timeout and addresses listeners, and
     * results are always reported with the geocode flag set to true.
     */
    internal suspend fun getGeoLocation(
        context: Context,
        location: Location,
        scope: CoroutineScope,
        what: Int,
        cache: Boolean,
    ) {
        trackEvent("startGeocode", mapOf("location" to location.toString(), "needGeocode" to "true"))

        kotlin.runCatching {
            val jsonString = scope.Post<String>("sea_shell/sea_octopus_api/lbs/location") {
                json(
                    mapOf(
                        "longitude" to location.longitude.toString(),
                        "latitude" to location.latitude.toString(),
                        "locationType" to 0
                    )
                )
            }.await()
            // Failures in this block, such as a response without a body object, are swallowed so
            // the status check below still runs; the enriched body is only saved as geocode JSON.
            kotlin.runCatching {
                // 1. 解析字符串，取出 body
                val jsonObj = JSONObject(jsonString).getJSONObject("body")
                // 2. 在 body 中添加新数据
                jsonObj.apply {
                    put("latitude", location.latitude.toString())
                    put("longitude", location.longitude.toString())
                    put("accuracy", location.accuracy.toString())
                    // Milliseconds since the epoch, as a string.
                    put("timestamp", System.currentTimeMillis().toString())
                    put("isPrecise", XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION))
                    put("locationType", "WGS84")
                }
                // 3. 转换回字符串（保持 JSON 格式）
                saveLocationJson(jsonObj.toString(), true)
                jsonObj
            }

            // Parses the whole response a second time into the status/body entity, independent of
            // the block above.
            val loginCheckEntity = Gson().fromJson(jsonString, LoginCheckEntity::class.java)
            // Reached only when the response parsed, so the timeout cannot fire after this result.
            mHandler.removeMessages(what)
            // Only status 200 counts as success; any other status goes to the cache fallback.
            if (loginCheckEntity.status == 200) {
                val body = loginCheckEntity.body
                if (body == null) {
                    trackEvent(
                        "locationFailure",
                        mapOf("reason" to "server empty", "needGeocode" to "true")
                    )
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationFailed("server empty", what, -1, true)
                    }
                } else {
                    // Server fields are kept, while coordinates, accuracy, time, precision and
                    // coordinate type are overwritten from the device fix.
                    body.convert2LocationInfo().let { info ->
                        info.latitude = location.latitude.toString()
                        info.longitude = location.longitude.toString()
                        info.accuracy = location.accuracy.toString()
                        info.timestamp = System.currentTimeMillis().toString()
                        info.isPrecise = XXPermissions.isGranted(context, Permission.ACCESS_FINE_LOCATION)
                        info.locationType = "WGS84"

                        // Saved under the geocode key; the notify call gets null JSON, so
                        // listeners receive a Gson serialization of info rather than the JSON
                        // saved above.
                        saveLocationInfo(info, true)
                        Handler(Looper.getMainLooper()).post {
                            notifyLocationSuccess(what, true, info, null)
                        }
                    }
                }
            } else {
                // With cache allowed, a stored geocoded result is returned as success despite the
                // server status.
                if (cache) {
                    val cacheInfo = loadLocationInfo(true)
                    if (cacheInfo != null) {
                        Handler(Looper.getMainLooper()).post {
                            notifyLocationSuccess(what, true, cacheInfo, null)
                        }
                    } else {
                        trackEvent(
                            "locationFailure",
                            mapOf(
                                "reason" to "server error ${loginCheckEntity.message}",
                                "needGeocode" to "true"
                            )
                        )
                        Handler(Looper.getMainLooper()).post {
                            notifyLocationFailed("server error", what, -1, true)
                        }
                    }
                } else {
                    trackEvent(
                        "locationFailure",
                        mapOf(
                            "reason" to "server error ${loginCheckEntity.message}",
                            "needGeocode" to "true",
                            "cache" to "false",
                        )
                    )
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationFailed("server error", what, -1, true)
                    }
                }
            }
        }.onFailure { t ->
            mHandler.removeMessages(what)
            // Covers network errors, cancellation of the calling coroutine and parse errors; for
            // an empty response Gson returns null, so reading status throws and control comes
            // here.
            if (cache) {
                val cacheInfo = loadLocationInfo(true)
                if (cacheInfo != null) {
                    trackEvent("geocodeSuccess", mapOf("reason" to "geo on failure", "cache" to "true"))
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationSuccess(what, true, cacheInfo, null)
                    }
                } else {
                    trackEvent(
                        "locationFailure",
                        mapOf(
                            "reason" to "server error ${t.message}",
                            "needGeocode" to "true",
                            "cache" to "true"
                        )
                    )
                    Handler(Looper.getMainLooper()).post {
                        notifyLocationFailed("server error", what, -1, true)
                    }
                }
            } else {
                trackEvent(
                    "locationFailure",
                    mapOf("reason" to "server error ${t.message}", "needGeocode" to "true")
                )
                Handler(Looper.getMainLooper()).post {
                    notifyLocationFailed("server error", what, -1, true)
                }
            }
        }
    }

    /**
     * Reports a failure for requestId to its owners' listeners, or to its own listeners if it has
     * no owners; cache picks cachedOwnerListeners over ownerListeners. Every call in these files
     * passes -1 as code.
     */
    fun notifyLocationFailed(
        reason: String,
        requestId: Int,
        code: Int,
        cache: Boolean
    ) {
        // forEach returns Unit, so run only executes when the id has no owner entry; an empty
        // owner list delivers nothing and goes straight to removal.
        requestOwners[requestId]?.forEach { owner ->
            if (cache) {
                cachedOwnerListeners[owner]?.forEach {
                    it.onLocationFailed(code, reason)
                }
            } else {
                ownerListeners[owner]?.forEach {
                    it.onLocationFailed(code, reason)
                }
            }
            // The owner's entire list is removed, so listeners are one-shot, including any the
            // owner holds for other pending requests.
            if (cache) {
                cachedOwnerListeners.remove(owner)
            } else {
                ownerListeners.remove(owner)
            }
        } ?: run {
            requestListeners[requestId]?.forEach {
                it.onLocationFailed(code, reason)
            }
            requestListeners.remove(requestId)
        }
        // Cleared in every case, so a late timeout or a duplicate result finds no owner entry for
        // this id.
        requestOwners.remove(requestId)
    }

    /**
     * Delivers a result with the same owner and request-id lookup and the same removal as
     * notifyLocationFailed.
     */
    fun notifyLocationSuccess(requestId: Int, cache: Boolean, result: LocationInfo, resultJson: String?) {
        requestOwners[requestId]?.forEach { owner ->
            if (cache) {
                cachedOwnerListeners[owner]?.forEach {
                    it.onLocationSuccess(result)
                    // Each listener gets both callbacks; only ResultHandler passes a JSON string,
                    // and the other calls pass null and get a Gson serialization of result.
                    if (resultJson != null) it.onLocationSuccessNew(result, resultJson)
                    else it.onLocationSuccessNew(result, Gson().toJson(result))
                }
            } else {
                ownerListeners[owner]?.forEach {
                    it.onLocationSuccess(result)
                    if (resultJson != null) it.onLocationSuccessNew(result, resultJson)
                    else it.onLocationSuccessNew(result, Gson().toJson(result))
                }
            }
            if (cache) {
                cachedOwnerListeners.remove(owner)
            } else {
                ownerListeners.remove(owner)
            }
        } ?: run {
            requestListeners[requestId]?.forEach {
                it.onLocationSuccess(result)
                if (resultJson != null) it.onLocationSuccessNew(result, resultJson)
                else it.onLocationSuccessNew(result, Gson().toJson(result))
            }
            // Id-keyed listeners are also dropped after one delivery.
            requestListeners.remove(requestId)
        }
        requestOwners.remove(requestId)
    }
}
