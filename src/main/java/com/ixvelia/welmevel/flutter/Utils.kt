/*
 * Works out the current environment, locale and uuid, then pushes them to the Flutter side over a
 * fixed method channel. Risk info from an activity is attached first when one is available.
 * `notifyEnvChanged` is the entry point; the caller picks the Dart method name, which
 * `sendEnvInfo` invokes.
 */
package com.ixvelia.welmevel.flutter

import android.app.Activity
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.nativeability.pay.PayUtils
import com.ixvelia.network.NetworkConfig
import io.flutter.plugin.common.MethodChannel

fun sendEnvInfo(
    env: String,
    local: String,
    uuid: String,
    risk: String?,
    onEnvChanged: String
) {
    MethodChannel(
        FlutterBoost.instance().engine.dartExecutor.binaryMessenger,
        "com.ixvelia.welmevel.flutter/channel/initChannel"
    ).invokeMethod(onEnvChanged, mapOf(
        "env" to env,
        "local" to local,
        "uuid" to uuid,
        "risk" to risk
    ))
}

fun notifyEnvChanged(activity: Activity?, methodName: String) {
    // The base URL is read by reflection as a static field (get(null)); when it is null, nothing
    // is sent.
    val f = NetworkConfig::class.java.getDeclaredField("baseUrl")
    f.isAccessible = true
    val baseUrl = f.get(null)
    if (baseUrl != null) {
        // Any base URL containing "prod.service.example" maps to "product"; every other URL maps
        // to "stage".
        val env = if ((baseUrl as String).contains("prod.service.example")) "product" else "stage"
        val local = LocaleProvider.getLocale() ?: "en-HK"
        val uuid = LocaleProvider.getUuid()
        if (activity != null) {
            // With an activity, sending waits for the risk callback; without one, risk goes out as
            // null.
            PayUtils.getRiskInfo(activity) { sendEnvInfo(env, local, uuid, it, methodName) }
        } else {
            sendEnvInfo(env, local, uuid, null, methodName)
        }
    }
}
