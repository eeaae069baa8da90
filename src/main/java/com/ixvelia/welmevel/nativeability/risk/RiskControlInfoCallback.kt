/*
 * Builds the same kind of device profile JSON as the pay-side risk info, as a standalone object
 * that takes the IP as its argument and passes the raw JSON string, not a success envelope, to the
 * wrapped function. Collaborators are looked up on every call through ServiceLoader, and the
 * privacy checker decides whether identifying fields are blanked. Unlike the pay version, it
 * leaves out network, type and source_type, reads bar heights from NativeAccount, and reads
 * LocationHelper.engine before the cached location.
 */
package com.ixvelia.welmevel.nativeability.risk

import android.app.Activity
import android.graphics.PixelFormat
import android.provider.Settings
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.welmevel.nativeability.NativeAccount
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationHelper
import com.ixvelia.location.LocationInfo
import com.ixvelia.utils.ClickUtils
import device.ContextProvider
import org.json.JSONObject
import app.dispatch.MainlandPrivacyChecker
import service.ConfigProvider
import java.util.ServiceLoader

/**
 * Keeps the activity for the whole object. Each invoke queries its window manager and content
 * resolver afresh.
 */
private class RiskControlInfoCallback(private val callback: (String) -> Unit, private val activity: Activity) {
    fun invoke(ip: String) {
        // If any step throws, ret stays empty and the callback receives an empty string instead of
        // JSON, so receivers must handle that case.
        var ret = ""
        try {
            val privacyChecker = try {
                ServiceLoader.load(MainlandPrivacyChecker::class.java).firstOrNull()
                    ?: ServiceLoader.load(MainlandPrivacyChecker::class.java, MainlandPrivacyChecker::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Only a true result blanks deviceId, deviceName, oaid and smBoxId. An absent checker
            // leaves them filled.
            val isBlocked = privacyChecker?.isMainlandAccessAllowed() == true
            val jsonObject = JSONObject()
            // The property is read and discarded, so its getter runs before the location cache is
            // queried.
            LocationHelper.engine
            // lat and lon are written only when a cached location exists.
            val locationInfo: LocationInfo? = LocationCache.getLocationInfo(true)
            locationInfo?.let {
                jsonObject.put("lat", it.latitude)
                jsonObject.put("lon", it.longitude)
            }


            jsonObject.put("deviceId", if (isBlocked) "" else ClickUtils.getDeviceId(activity))
            jsonObject.put("osType", "android")
            jsonObject.put("language", AppSettings.getLocale() ?: "en-HK")
            jsonObject.put("deviceName", if (isBlocked) "" else ClickUtils.getDeviceModel() + "_" + ClickUtils.getDeviceBrand())
            jsonObject.put("navBarHeightPx", NativeAccount.getNavigationBarHeight(activity).toString())
            jsonObject.put("statusBarHeightPx", NativeAccount.getStatusBarHeight(activity).toString())
            // ANDROID_ID is stored under "oaid". A null value makes the put remove the key.
            val oaid = if (isBlocked) { "" } else {
                Settings.Secure.getString(
                    activity.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
            }
            jsonObject.put("oaid", oaid)
            val configProvider = try {
                ServiceLoader.load(ConfigProvider::class.java).firstOrNull()
                    ?: ServiceLoader.load(ConfigProvider::class.java, ConfigProvider::class.java.classLoader).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A provider that is not an InMemoryKeyValueStore makes this cast throw into the outer
            // catch, leaving ret empty.
            val adid = configProvider?.let { (it as InMemoryKeyValueStore).get("google_ad_id") as? String } ?: ""
            jsonObject.put("adid", adid)// google ad id
            jsonObject.put("screenWidth", ClickUtils.getScreenWidth(activity))
            jsonObject.put("screenHeight", ClickUtils.getScreenHeight(activity))
            jsonObject.put("screenSize", ClickUtils.getScreenWidth(activity).toString() + "x" + ClickUtils.getScreenHeight(activity))
            val metrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            val pixelFormat = PixelFormat()
            // bitsPerPixel comes from the display's format code, for example 32 for RGBA_8888, and
            // is sent as a string.
            PixelFormat.getPixelFormatInfo(activity.windowManager.defaultDisplay.pixelFormat, pixelFormat)
            jsonObject.put("colorDepth", pixelFormat.bitsPerPixel.toString())
            jsonObject.put("screenBrightness", ClickUtils.getScreenBrightness().toString())
            jsonObject.put("ip", ip)

            val smBoxId = if (isBlocked) {
                ""
            } else {
                // The lookup runs only when not blocked. A null id becomes an empty string below.
                val contextProvider = try {
                    ServiceLoader.load(ContextProvider::class.java).firstOrNull()
                        ?: ServiceLoader.load(ContextProvider::class.java, ContextProvider::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                contextProvider?.getSmBoxId()
            }
            jsonObject.put("smBoxId", smBoxId ?: "")
            ret = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always reached, so the callback gets exactly one call per invoke, with either the JSON
        // or an empty string.
        return callback(ret)
    }
}
