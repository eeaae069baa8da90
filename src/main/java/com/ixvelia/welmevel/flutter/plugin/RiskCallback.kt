package com.ixvelia.welmevel.flutter.plugin

import android.app.Activity
import android.content.Context
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.buildDeviceInfoJson
import kotlin.text.r_2
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Gets the device's public ip from the risk control service and resumes the waiting getRiskInfo
 * call with the risk payload: the full device info from an activity, or only ip, system and
 * device id from a plain context.
 */
internal class RiskCallback(
    private val context: Context,
    private val continuation: CancellableContinuation<String>,
) : (String) -> Unit {
    override fun invoke(ip: String) {
        val payload = if (context is Activity) {
            buildDeviceInfoJson(context, ip)
        } else {
            JSONObject().put("ip", ip).put("osType", "android")
                .put("deviceId", AndroidUtils.getUniqueId(context)).toString()
        }
        if (continuation.isActive) {
            continuation.resume(r_2.s(6, payload))
        }
    }
}
