package com.ixvelia.welmevel.web.jsapi

import android.app.Activity
import com.ixvelia.utils.ClickUtils
import com.ixvelia.welmevel.base.AppSettings
import org.json.JSONObject

/** The device facts a payment page sends to the risk check, as JSON text. */
object RiskUtils {
    fun getPaymentRiskElementsString(activity: Activity): String? = try {
        JSONObject()
            .put("deviceId", ClickUtils.getDeviceId(activity))
            .put("osType", "android")
            .put("language", AppSettings.getLocale() ?: "en-HK")
            .put("deviceName", ClickUtils.getBrand() + "_" + ClickUtils.getModel())
            .toString()
    } catch (e: Exception) {
        null
    }
}
