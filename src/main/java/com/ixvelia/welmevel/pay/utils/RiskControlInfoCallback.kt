/*
 * Collects device and environment details into one JSON string and passes it to the wrapped
 * callback when invoked with an IP. The activity supplies the device id, resources, window manager
 * and screen metrics. Other fields come from location, locale, ad-id and box-id sources. If any
 * Exception is thrown while collecting, it is printed and the callback receives an empty string
 * instead.
 */
package com.ixvelia.welmevel.pay.utils

import android.app.Activity
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationClients
import com.ixvelia.utils.ClickUtils
import ui.Router
import service.ConfigProvider
import device.ContextProvider
import org.json.JSONObject
import java.util.ServiceLoader

/**
 * Implementing (String) -> Unit lets an instance be passed directly wherever a String-consuming
 * function is expected.
 */
internal class RiskControlInfoCallback(
    private val callback: (String) -> Unit,
    private val activity: Activity
) : (String) -> Unit {

    override fun invoke(ip: String) {
        // info is assigned only after every field is written, so a failure partway through yields
        // "" rather than a half-built JSON string.
        var info = ""
        try {
            val json = JSONObject()
            // 先加载定位客户端
            LocationClients
            val location = LocationCache.getLocationInfo(true)
            // With no cached location, lat and lon are omitted entirely.
            location?.let {
                json.put("lat", it.latitude)
                json.put("lon", it.longitude)
            }
            json.put("deviceId", ClickUtils.getDeviceId(activity))
            json.put("osType", "android")
            val language = AppSettings.getLocale() ?: "en-HK"
            json.put("language", language)
            val model = "${ClickUtils.getDeviceBrand()}_${ClickUtils.getDeviceModel()}"
            json.put("deviceName", model)

            json.put("oaid", ClickUtils.getOaid(activity))
            val configProvider = ServiceLoader.load(ConfigProvider::class.java).firstOrNull()
            // A provider that is not an InMemoryKeyValueStore throws ClassCastException, caught
            // below, which empties the whole result. A missing or non-String value becomes "".
            val adid = (configProvider as InMemoryKeyValueStore?)?.get("google_ad_id") as? String
            json.put("adid", adid ?: "")

            val resourceId =
                activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform has no such dimen, so the height falls
            // back to 0.
            val navBarHeight =
                if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0

            json.put("navBarHeightPx", navBarHeight)
            json.put("statusBarHeightPx", Router.getStatusBarHeight(activity))
            json.put("screenWidth", ClickUtils.getScreenWidth(activity))
            json.put("screenHeight", ClickUtils.getScreenHeight(activity))
            json.put(
                "screenSize",
                "${ClickUtils.getScreenWidth(activity)}x${ClickUtils.getScreenHeight(activity)}"
            )

            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val pixelFormat = PixelFormat()
            // Fills pixelFormat from the display's format constant so bitsPerPixel can be read
            // next.
            PixelFormat.getPixelFormatInfo(
                activity.windowManager.defaultDisplay.pixelFormat,
                pixelFormat
            )
            val colorDepth = pixelFormat.bitsPerPixel
            json.put("colorDepth", colorDepth.toString())
            json.put("screenBrightness", ClickUtils.getScreenBrightness())
            json.put("ip", ip)
            val boxId = ServiceLoader.load(ContextProvider::class.java).firstOrNull()?.getSmBoxId()
            // A null box id, including when no ContextProvider is found, removes the key.
            json.put("smBoxId", boxId)
            info = json.toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        callback.invoke(info)
    }
}
