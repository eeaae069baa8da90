package com.ixvelia.welmevel.nativeability.pay

import environment.RiskEnvironmentService
import services.AdIdService
import services.AppBasicInfoProvider
import android.app.Activity
import android.graphics.PixelFormat
import android.provider.Settings
import android.util.DisplayMetrics
import com.bumptech.glide.d
import com.ixvelia.welmevel.base.LanguageUtils
import com.ixvelia.welmevel.config.SmBoxIdProvider
import com.ixvelia.welmevel.initialize.config.AdIdConfig
import com.ixvelia.welmevel.nativeability.ScreenUtils
import com.ixvelia.location.LocationUtils
import com.ixvelia.network.utils.NetworkUtils
import com.ixvelia.utils.DeviceUtils
import org.json.JSONObject
import java.util.ServiceLoader

/**
 * Builds a JSON string of device fields for the pay flow and reports it through the callback.
 */
internal class PayRiskInfoHandler(private val context: Activity, private val callback: ((Any?)->Unit)?) : (String)->Unit {
    override fun invoke(ip: String) {
        var result = ""
        val activity = context
        try {
            // 获取服务实例
            val smRiskService = load<RiskEnvironmentService>()
            // With no risk service found, the device counts as unrestricted and identifiers are
            // collected.
            val isRestricted = smRiskService?.isRestricted ?: false
            val jsonObject = JSONObject()
            // The lat and lon keys are only added when a location is available.
            val locationInfo = LocationUtils.getLocationInfo(true)
            locationInfo?.let {
                jsonObject.put("lat", it.latitude)
                jsonObject.put("lon", it.longitude)
            }
            // When restricted, identifier keys are still sent, but as empty strings.
            jsonObject.put("deviceId",  if(isRestricted) "" else DeviceUtils.getDeviceId(activity))
            jsonObject.put("osType", "android")
            jsonObject.put("language", LanguageUtils.getLanguage() ?: "en-HK")
            jsonObject.put("deviceName", if(isRestricted) "" else DeviceUtils.getManufacturer() + "_" + DeviceUtils.getModel())
            jsonObject.put("navBarHeightPx", ScreenUtils.getNavBarHeight(activity).toString())
            jsonObject.put("statusBarHeightPx", ScreenUtils.getStatusBarHeight(activity).toString())
            val oaid: String = if(isRestricted) "" else Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
            jsonObject.put("oaid", oaid)
            val adRiskService = load<AdIdService>()
            // Falls back to an empty string when no service is found or the value is not a String.
            val adid = adRiskService?.let {
                val c = it as AdIdConfig
                c.getConfig("google_ad_id")
            } as? String ?: ""
            jsonObject.put("adid", adid)
            jsonObject.put("screenWidth", DeviceUtils.getScreenWidth(activity))
            jsonObject.put("screenHeight", DeviceUtils.getScreenHeight(activity))
            // Example: a width of 1080 and a height of 2340 give "1080x2340".
            jsonObject.put("screenSize", DeviceUtils.getScreenWidth(activity).toString() + "x" + DeviceUtils.getScreenHeight(activity))
            val displayMetrics = DisplayMetrics()
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            val pixelFormat = PixelFormat()
            PixelFormat.getPixelFormatInfo(activity.getWindowManager().getDefaultDisplay().getPixelFormat(), pixelFormat)
            // Bits per pixel of the default display's pixel format, sent as a string.
            jsonObject.put("colorDepth", pixelFormat.bitsPerPixel.toString())
            jsonObject.put("screenBrightness", DeviceUtils.getScreenBrightness().toString())
            jsonObject.put("ip", ip)
            val smbid = if(isRestricted) "" else {
                val dicRiskService = load<AppBasicInfoProvider>()
                dicRiskService?.let { (it as SmBoxIdProvider).smBoxId } ?: ""
            }
            jsonObject.put("smBoxId", smbid)
            jsonObject.put("network", NetworkUtils.networkType)
            // Only this handler adds network, type and source_type.
            jsonObject.put("type", "4")
            jsonObject.put("source_type", "WelmevelApp")

            result = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is outside the try, so it runs once either way. After any exception it carries an
        // empty string. A null callback skips it.
        callback?.invoke(d.i(6, result))
    }
}

// 先用默认类加载器查找服务实现，找不到再用接口自身的类加载器
private inline fun <reified T> load(): T? {
    // Any exception while loading yields null, which callers treat as no service.
    return try {
        ServiceLoader.load(T::class.java).firstOrNull()
            ?: ServiceLoader.load(T::class.java, T::class.java.classLoader).firstOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
