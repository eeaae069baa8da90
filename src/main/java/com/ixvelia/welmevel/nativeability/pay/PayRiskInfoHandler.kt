/*
 * Builds a JSON description of the device, screen, location and network for payment risk checks,
 * and passes the result of r_2.s(6, result) to the optional callback. When the loaded
 * MainlandPrivacyChecker returns true, the device ID, device name, Android ID and smBoxId are
 * written as empty strings. Services are looked up through the file-private load helper, and any
 * that are absent leave their field empty. An exception anywhere during building stops collection,
 * and the callback then gets an empty string.
 */
package com.ixvelia.welmevel.nativeability.pay

import app.dispatch.MainlandPrivacyChecker
import service.ConfigService
import device.ContextProvider
import android.app.Activity
import android.graphics.PixelFormat
import android.provider.Settings
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.welmevel.nativeability.AccountBridge
import com.ixvelia.location.LocationCache
import com.ixvelia.network.utils.NetWorkStatusHolder
import com.ixvelia.utils.ClickUtils
import org.json.JSONObject
import java.util.ServiceLoader

internal class PayRiskInfoHandler(private val context: Activity, private val callback: ((Any?)->Unit)?) : (String)->Unit {
    override fun invoke(ip: String) {
        var result = ""
        val activity = context
        try {
            // 获取服务实例
            val smRiskService = load<MainlandPrivacyChecker>()
            // With no checker implementation this is false, so the identifiers are still
            // collected.
            val isRestricted = smRiskService?.isMainlandAccessAllowed() ?: false
            val jsonObject = JSONObject()
            val locationInfo = LocationCache.getLocationInfo(true)
            // A null cached location leaves out the lat and lon keys entirely, rather than writing
            // empty values.
            locationInfo?.let {
                jsonObject.put("lat", it.latitude)
                jsonObject.put("lon", it.longitude)
            }
            jsonObject.put("deviceId",  if(isRestricted) "" else ClickUtils.getDeviceId(activity))
            jsonObject.put("osType", "android")
            jsonObject.put("language", AppSettings.getLocale() ?: "en-HK")
            jsonObject.put("deviceName", if(isRestricted) "" else ClickUtils.getDeviceBrand() + "_" + ClickUtils.getDeviceModel())
            jsonObject.put("navBarHeightPx", AccountBridge.getNavigationBarHeight(activity).toString())
            jsonObject.put("statusBarHeightPx", AccountBridge.getStatusBarHeight(activity).toString())
            val oaid: String = if(isRestricted) "" else Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID)
            jsonObject.put("oaid", oaid)
            val adRiskService = load<ConfigService>()
            val adid = adRiskService?.let {
                // This cast assumes the ConfigService implementation is an InMemoryKeyValueStore;
                // if it is another type, the cast throws into the catch and the whole payload is
                // lost.
                val c = it as InMemoryKeyValueStore
                c.get("google_ad_id")
            } as? String ?: ""
            jsonObject.put("adid", adid)
            jsonObject.put("screenWidth", ClickUtils.getScreenWidth(activity))
            jsonObject.put("screenHeight", ClickUtils.getScreenHeight(activity))
            // For example, a width of 1080 and a height of 2340 give "1080x2340".
            jsonObject.put("screenSize", ClickUtils.getScreenWidth(activity).toString() + "x" + ClickUtils.getScreenHeight(activity))
            val displayMetrics = DisplayMetrics()
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            val pixelFormat = PixelFormat()
            // The display's pixel format code is expanded into PixelFormat, so an RGBA_8888
            // display reports a colorDepth of "32".
            PixelFormat.getPixelFormatInfo(activity.getWindowManager().getDefaultDisplay().getPixelFormat(), pixelFormat)
            jsonObject.put("colorDepth", pixelFormat.bitsPerPixel.toString())
            jsonObject.put("screenBrightness", ClickUtils.getScreenBrightness().toString())
            jsonObject.put("ip", ip)
            // The ContextProvider service is only loaded when identifiers are allowed.
            val smbid = if(isRestricted) "" else {
                val dicRiskService = load<ContextProvider>()
                dicRiskService?.let { it.getSmBoxId() } ?: ""
            }
            jsonObject.put("smBoxId", smbid)
            jsonObject.put("network", NetWorkStatusHolder.status)
            jsonObject.put("type", "4")
            jsonObject.put("source_type", "WelmevelApp")

            // The result is set only after every field has been put, so a partial object is never
            // sent.
            result = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs after both success and failure; with a null callback nothing is delivered.
        callback?.invoke(kotlin.text.r_2.s(6, result))
    }
}

// 先用默认类加载器查找服务实现，找不到再用接口自身的类加载器
private inline fun <reified T> load(): T? {
    return try {
        // The reified T lets T::class.java resolve at each inline call site, and firstOrNull keeps
        // only the first provider found.
        ServiceLoader.load(T::class.java).firstOrNull()
            ?: ServiceLoader.load(T::class.java, T::class.java.classLoader).firstOrNull()
    } catch (e: Exception) {
        // The failure is printed and turned into null, which callers treat the same as a missing
        // service.
        e.printStackTrace()
        null
    }
}
