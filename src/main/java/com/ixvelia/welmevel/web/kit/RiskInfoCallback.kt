package com.ixvelia.welmevel.web.kit

import android.app.Activity
import kotlin.reflect.full.buildDeviceInfoJson

/**
 * Receives the public IP from the risk control service and answers the page with the device
 * facts (kotlin.reflect.full.buildDeviceInfoJson) that carry it.
 */
class RiskInfoCallback(private val activity: Activity, private val callback: (String?) -> Unit) : (String) -> Unit {
    override fun invoke(ip: String) {
        callback(buildDeviceInfoJson(activity, ip))
    }
}
