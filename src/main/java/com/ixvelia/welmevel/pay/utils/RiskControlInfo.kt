/*
 * Gathers a device and environment profile for risk checks and hands it back as a JSON string
 * through a callback. It asks the first IpService found by ServiceLoader to prefetch and then
 * fetch the IP. Only inside that callback are location, device identifiers, advertising id, bar
 * heights, screen metrics, colour depth, brightness and fingerprint box id put into one
 * JSONObject. When no IpService is registered, completion is never called. An exception while
 * building leaves the result as an empty string, which is still passed on.
 */
package com.ixvelia.welmevel.pay.utils

import android.app.Activity
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppLanguage
import com.ixvelia.location.LocationEngines
import com.ixvelia.location.getLocation
import com.ixvelia.utils.DeviceUtils
import org.json.JSONObject
import service.FingerprintService
import service.IpService
import service.ValueService
import ui.StatusBarUtils
import java.util.ServiceLoader

object RiskControlInfo {

    fun collectRiskInfo(activity: Activity, completion: (String) -> Unit) {
        val installedAppMgr = ServiceLoader.load(IpService::class.java).firstOrNull()
        installedAppMgr?.prefetch()

        ServiceLoader.load(IpService::class.java).firstOrNull()?.fetchIp { ip ->
            var json = ""
            try {
                val jsonParams = JSONObject()
                val locInfo = LocationEngines.system.getLocation(true)
                // lat and lon are added only when a location comes back; otherwise those keys are
                // absent.
                locInfo?.let {
                    jsonParams.put("lat", it.latitude)
                    jsonParams.put("lon", it.longitude)
                }
                jsonParams.put("deviceId", DeviceUtils.getDeviceId(activity))
                jsonParams.put("osType", "android")
                // Falls back to "en-HK" when no app language is set.
                jsonParams.put("language", AppLanguage.getLanguage() ?: "en-HK")
                jsonParams.put("deviceName", DeviceUtils.getBrand() + "_" + DeviceUtils.getModel())
                jsonParams.put("oaid", DeviceUtils.getOaid(activity))
                // A missing value service, or a value that is not a String, gives an empty adid.
                jsonParams.put("adid", (ServiceLoader.load(ValueService::class.java).firstOrNull()?.getValue("google_ad_id") as? String) ?: "")
                // Looks up the platform dimension by name. getIdentifier returns 0 when it is not
                // found, so the height then falls back to 0.
                val resourceId: Int = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navBarHeightPx = if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
                jsonParams.put("navBarHeightPx", navBarHeightPx)
                jsonParams.put("statusBarHeightPx", StatusBarUtils.getStatusBarHeight(activity))
                jsonParams.put("screenWidth", DeviceUtils.getScreenWidth(activity))
                jsonParams.put("screenHeight", DeviceUtils.getScreenHeight(activity))
                // For example, a width of 1080 and a height of 2400 give "1080x2400".
                jsonParams.put("screenSize", "${DeviceUtils.getScreenWidth(activity)}x${DeviceUtils.getScreenHeight(activity)}")
                putColorDepth(activity, jsonParams)
                jsonParams.put("screenBrightness", DeviceUtils.getScreenBrightness())
                jsonParams.put("ip", ip)
                // With no fingerprint service the value is null, and org.json then leaves the key
                // out.
                jsonParams.put("smBoxId", ServiceLoader.load(FingerprintService::class.java).firstOrNull()?.getBoxId())
                json = jsonParams.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            completion(json)
        }
    }

    /**
     * Reads the default display's pixel format and stores its bits per pixel as a string, for
     * example "32" for a four-byte-per-pixel format.
     */
    private fun putColorDepth(activity: Activity, jsonParams: JSONObject) {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val pxInfo = PixelFormat()
        PixelFormat.getPixelFormatInfo(activity.windowManager.defaultDisplay.pixelFormat, pxInfo)
        jsonParams.put("colorDepth", pxInfo.bitsPerPixel.toString())
    }
}
