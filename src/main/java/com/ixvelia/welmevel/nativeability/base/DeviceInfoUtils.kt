package com.ixvelia.welmevel.nativeability.base

import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.ixvelia.utils.AndroidUtils
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import org.json.JSONObject
import kotlin.text.buildResponse

/**
 * Device facts for pages and Flutter: model, system, screen and battery, as JSON text.
 */
object DeviceInfoUtils {

    /** Hands the device facts to [callback] as a success response. */
    @JvmStatic
    fun getDeviceInfo(context: Context, callback: (String) -> Unit) {
        val metrics = context.resources.displayMetrics
        val info = JSONObject()
        info.put("brand", Build.BRAND)
        info.put("model", Build.MODEL)
        info.put("system", "Android")
        info.put("systemVersion", Build.VERSION.RELEASE)
        info.put("sdkInt", Build.VERSION.SDK_INT)
        info.put("screenWidth", metrics.widthPixels)
        info.put("screenHeight", metrics.heightPixels)
        info.put("density", metrics.density.toDouble())
        info.put("deviceId", AndroidUtils.getUniqueId(context))
        callback(buildResponse(info.toString(), "success", 0))
    }

    /** Battery level in percent and whether it is charging; null when the service is absent. */
    @JvmStatic
    fun getBatteryInfo(context: Context): String? {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return null
        val info = JSONObject()
        info.put("level", manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY))
        info.put("isCharging", manager.isCharging)
        return info.toString()
    }

    /**
     * Hands the app facts (version, language, currency, device id, debug flag) to [callback] as a
     * success response.
     */
    @JvmStatic
    fun reportAppInfo(context: Context, callback: (String) -> Unit) {
        val info = JSONObject()
        info.put("version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
        info.put("language", LocaleProvider.getLanguage() ?: "en-HK")
        info.put("currency", AppContextHolder.getCurrency())
        info.put("deviceId", AndroidUtils.getUniqueId(context))
        info.put("isDebug", AppContextHolder.isDebug())
        callback(buildResponse(info.toString(), "success", 0))
    }
}
