/*
 * Builds a JSON string of device and environment data and hands it to a caller through a callback.
 * riskControlInfo looks up the risk-control service, calls getGoogleAdId on it, then calls
 * fetchIp. Only inside the IP callback does it call getDeviceInfo, which puts location,
 * identifiers, screen metrics, provider values and the IP into one object. getColorDepth adds one
 * more field to that same object.
 */
package com.ixvelia.welmevel.web.kit

import service.ConfigProvider
import service.RiskControl as RiskControlService
import device.ContextProvider
import android.app.Activity
import android.graphics.PixelFormat
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.welmevel.initialize.config.RiskControlImpl
import com.ixvelia.location.LocationCache
import com.ixvelia.utils.ClickUtils
import java.util.ServiceLoader
import org.json.JSONObject

object AppWebRiskControlInfo {

    /**
     * Exposed as a static method for Java callers. The callback runs only after fetchIp reports
     * back, so it is never called when no service implementation is found or the lookup throws.
     */
    @JvmStatic
    fun riskControlInfo(activity: Activity, callback: (String) -> Unit) {

        // Fall back to the interface's own class loader when the default lookup finds nothing
        val riskControlService = try {
            ServiceLoader.load(RiskControlService::class.java).firstOrNull()
                ?: ServiceLoader.load(
                    RiskControlService::class.java,
                    RiskControlService::class.java.classLoader
                ).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        riskControlService?.let {
            (it as RiskControlImpl).getGoogleAdId()
        }

        val riskControlService_1 = try {
            ServiceLoader.load(RiskControlService::class.java).firstOrNull()
                ?: ServiceLoader.load(
                    RiskControlService::class.java,
                    RiskControlService::class.java.classLoader
                ).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        riskControlService_1?.let {
            (it as RiskControlImpl).fetchIp { ip ->
                callback.invoke(getDeviceInfo(activity, ip))
            }
        }
    }

    /**
     * Returns the JSON text, or an empty string if any step inside the try throws, because
     * devicesInfo is assigned only after every field has been put.
     */
    private fun getDeviceInfo(activity: Activity, ipAddress: String?): String {
        var devicesInfo = ""
        try {
            val devicesJson = JSONObject()
            val locationInfo = LocationCache.getLocationInfo(true)
            // lat and lon are written only when a cached location exists; otherwise both keys are
            // absent from the JSON rather than set to null.
            if (null != locationInfo) {
                devicesJson.put("lat", locationInfo.latitude)
                devicesJson.put("lon", locationInfo.longitude)
            }

            devicesJson.put("deviceId", ClickUtils.getDeviceId(activity))
            devicesJson.put("osType", "android")
            // Falls back to en-HK when the settings return no locale.
            devicesJson.put("language", AppSettings.getLocale() ?: "en-HK")
            devicesJson.put("deviceName", ClickUtils.getBrand() + "_" + ClickUtils.getModel())
            // The bar heights are stored as strings, not numbers.
            devicesJson.put(
                "navBarHeightPx",
                AppWebDeviceKit.getNavigationBarHeight(activity).toString()
            )
            devicesJson.put(
                "statusBarHeightPx",
                AppWebDeviceKit.getStatusBarHeight(activity).toString()
            )
            devicesJson.put("oaid", ClickUtils.getOaid(activity))
            val configProvider = try {
                ServiceLoader.load(ConfigProvider::class.java).firstOrNull()
                    ?: ServiceLoader.load(
                        ConfigProvider::class.java,
                        ConfigProvider::class.java.classLoader
                    ).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // If the config provider is of another type, this cast throws and the outer catch
            // makes the whole result an empty string.
            val provider = configProvider as InMemoryKeyValueStore?
            devicesJson.put("adid", (provider?.get("google_ad_id") as? String) ?: "")

            devicesJson.put("screenWidth", ClickUtils.getScreenWidth(activity))
            devicesJson.put("screenHeight", ClickUtils.getScreenHeight(activity))
            // Joins width and height with an x, so 1080 and 2400 give 1080x2400.
            devicesJson.put(
                "screenSize",
                ClickUtils.getScreenWidth(activity).toString() + "x" + ClickUtils.getScreenHeight(
                    activity
                ).toString()
            )
            // Writes colorDepth into devicesJson in place.
            getColorDepth(activity, devicesJson)
            devicesJson.put("screenBrightness", ClickUtils.getScreenBrightness().toString())
            devicesJson.put("ip", ipAddress ?: "127.0.0.1")
            val contextProvider = try {
                ServiceLoader.load(ContextProvider::class.java).firstOrNull()
                    ?: ServiceLoader.load(
                        ContextProvider::class.java,
                        ContextProvider::class.java.classLoader
                    ).firstOrNull()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // smBoxId is empty when no ContextProvider implementation is found or the lookup
            // throws.
            devicesJson.put("smBoxId", contextProvider?.getSmBoxId() ?: "")
            devicesInfo = devicesJson.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return devicesInfo
    }

    /**
     * Stores the bit count of the default display's pixel format as a string; for example,
     * RGBA_8888 has four 8-bit channels and gives 32.
     */
    private fun getColorDepth(context: Activity, deviceInfoJson: JSONObject) {
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        val pixel = PixelFormat()
        PixelFormat.getPixelFormatInfo(
            context.windowManager.defaultDisplay.pixelFormat,
            pixel
        )
        deviceInfoJson.put("colorDepth", pixel.bitsPerPixel.toString())
    }
}
