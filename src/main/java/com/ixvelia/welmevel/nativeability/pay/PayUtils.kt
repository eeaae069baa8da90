/*
 * Gathers a device and environment profile as JSON for a risk-control check and starts a WeChat
 * payment, passing each result to a caller-supplied callback as a JSON envelope built by AppUtils.
 * Each collaborator (risk control, privacy checker, config provider, context provider, pay
 * service) is looked up at call time through ServiceLoader, first with the default class loader
 * and then with the interface's own loader. getRiskInfo builds the profile only inside the fetchIp
 * callback, so its result arrives once the risk-control implementation delivers an IP. wechatPay
 * checks seven required bundle fields, hands the bundle to the pay service and maps the returned
 * error code to a result code.
 */
package com.ixvelia.welmevel.nativeability.pay

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import com.ixvelia.welmevel.base.AppSettings
import com.ixvelia.welmevel.initialize.config.InMemoryKeyValueStore
import com.ixvelia.welmevel.initialize.config.RiskControlImpl
import com.ixvelia.welmevel.nativeability.AccountBridge
import com.ixvelia.location.LocationCache
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.utils.NetWorkStatusHolder
import com.ixvelia.utils.ClickUtils
import device.ContextProvider
import org.json.JSONObject
import app.dispatch.MainlandPrivacyChecker
import service.ConfigProvider
import service.RiskControl
import app.util2.AppUtils
import payment.PayService
import java.util.ServiceLoader

/**
 * Pay utilities implementation for app capabilities
 */
object PayUtils {

    /**
     * Get device risk control information
     * @param activity Current activity
     * @param callback Result callback
     */
    fun getRiskInfo(activity: Activity, callback: ((String) -> Unit)?) {
        // Lookup exceptions are printed and treated as no provider, so a missing or failing
        // service registration quietly skips the ad id fetch.
        val debugService = try {
            ServiceLoader.load(RiskControl::class.java).firstOrNull()
                ?: ServiceLoader.load(RiskControl::class.java, RiskControl::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The Google ad id is fetched only when a provider is found. Any implementation other than
        // RiskControlImpl makes this cast throw.
        if (debugService != null) {
            (debugService as RiskControlImpl).getGoogleAdId()
        }
        // The same interface is looked up again. If nothing is found the method returns here, so
        // the callback is never invoked and callers cannot count on a reply.
        val riskControlService = try {
            ServiceLoader.load(RiskControl::class.java).firstOrNull()
                ?: ServiceLoader.load(RiskControl::class.java, RiskControl::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        (riskControlService as RiskControlImpl).fetchIp { ip ->
            var ret = ""
            // Any exception while building the profile leaves ret empty, and the callback still
            // gets a success envelope wrapping an empty string rather than an error.
            try {
                val privacyChecker = try {
                    ServiceLoader.load(MainlandPrivacyChecker::class.java).firstOrNull()
                        ?: ServiceLoader.load(MainlandPrivacyChecker::class.java, MainlandPrivacyChecker::class.java.classLoader).firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // Only an explicit true from the checker sets isBlocked. A missing checker or a
                // false result keeps every identifier, and when it is set, deviceId, deviceName,
                // oaid and smBoxId are written as empty strings.
                val isBlocked = privacyChecker?.isMainlandAccessAllowed() == true
                val jsonObject = JSONObject()
                // Latitude and longitude are added only when a cached location exists. Otherwise
                // the keys are left out rather than set to null.
                val locationInfo: LocationInfo? = LocationCache.getLocationInfo(true)
                locationInfo?.let {
                    jsonObject.put("lat", it.latitude)
                    jsonObject.put("lon", it.longitude)
                }
                jsonObject.put("deviceId", if (isBlocked) "" else ClickUtils.getDeviceId(activity))
                jsonObject.put("osType", "android")
                // Falls back to "en-HK" when no locale is stored.
                jsonObject.put("language", AppSettings.getLocale() ?: "en-HK")
                jsonObject.put("deviceName", if (isBlocked) "" else ClickUtils.getDeviceModel() + "_" + ClickUtils.getDeviceBrand())
                jsonObject.put("navBarHeightPx", AccountBridge.getNavigationBarHeight(activity).toString())
                jsonObject.put("statusBarHeightPx", AccountBridge.getStatusBarHeight(activity).toString())
                // The value under "oaid" is the platform ANDROID_ID. Settings.Secure may return
                // null for it, and JSONObject.put with a null value removes the key.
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
                // The provider must be an InMemoryKeyValueStore, or this cast throws into the
                // outer catch and ret stays empty. A missing or non-String "google_ad_id" entry
                // gives an empty string.
                val adid = configProvider?.let { (it as InMemoryKeyValueStore).get("google_ad_id") as? String } ?: ""
                jsonObject.put("adid", adid)// google ad id
                jsonObject.put("screenWidth", ClickUtils.getScreenWidth(activity))
                jsonObject.put("screenHeight", ClickUtils.getScreenHeight(activity))
                // Built from two fresh calls, so widths of 1080 and 2400 give "1080x2400".
                jsonObject.put("screenSize", ClickUtils.getScreenWidth(activity).toString() + "x" + ClickUtils.getScreenHeight(activity))
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val pixelFormat = PixelFormat()
                // getPixelFormatInfo fills bitsPerPixel of the passed object from the display's
                // format code, so an RGBA_8888 display yields "32".
                PixelFormat.getPixelFormatInfo(activity.windowManager.defaultDisplay.pixelFormat, pixelFormat)
                jsonObject.put("colorDepth", pixelFormat.bitsPerPixel.toString())
                jsonObject.put("screenBrightness", ClickUtils.getScreenBrightness().toString())
                jsonObject.put("ip", ip)

                // The ContextProvider lookup runs only when identifiers are not blocked. A null id
                // from the provider becomes an empty string at the put below.
                val smBoxId = if (isBlocked) {
                    ""
                } else {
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
                jsonObject.put("network", NetWorkStatusHolder.status)
                // "type" is sent as the string "4", not as a number.
                jsonObject.put("type", "4")
                jsonObject.put("source_type", "WelmevelApp")
                ret = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The callback is optional. When it is null the profile is still built and then
            // discarded.
            callback?.invoke(AppUtils.successJson(ret))
        }
    }

    /**
     * Initiate WeChat payment
     * @param wechatInfo Payment information bundle
     * @param callback Result callback
     */
    fun wechatPay(wechatInfo: Bundle, callback: (String) -> Unit) {
        val appId = wechatInfo.getString("appId")
        val partnerId = wechatInfo.getString("partnerId")
        val prepayId = wechatInfo.getString("prepayId")
        val packageValue = wechatInfo.getString("packageValue")
        val nonceStr = wechatInfo.getString("nonceStr")
        val timeStamp = wechatInfo.getString("timeStamp")
        val sign = wechatInfo.getString("sign")

        // isNullOrEmpty also catches absent keys. Any such field gets the reply "invalid params"
        // with code 1, and the pay service is not contacted.
        if (appId.isNullOrEmpty() || partnerId.isNullOrEmpty() || prepayId.isNullOrEmpty() ||
            packageValue.isNullOrEmpty() || nonceStr.isNullOrEmpty() ||
            timeStamp.isNullOrEmpty() || sign.isNullOrEmpty()) {
            callback.invoke(AppUtils.buildJsonResult(null, "invalid params", 1))
            return
        }

        // If no PayService is found, pay is skipped and the callback is never invoked.
        val wechatPayer = try {
            ServiceLoader.load(PayService::class.java).firstOrNull()
                ?: ServiceLoader.load(PayService::class.java, PayService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        wechatPayer?.pay(wechatInfo) { payRetBundle ->
            val errorCode = (payRetBundle as Bundle).getInt("_wxapi_baseresp_errcode")
            // 0 maps to success and -2 to "cancel" with code 3. Every other code, for example -1,
            // maps to "wechat pay failed" with 401000.
            val result = when (errorCode) {
                0 -> AppUtils.successJson(null) // Pay successfully
                -2 -> AppUtils.buildJsonResult(null, "cancel", 3) // Pay cancelled
                else -> AppUtils.buildJsonResult(null, "wechat pay failed", 401000)
            }
            callback.invoke(result)
        }
    }

}
