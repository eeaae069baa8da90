/*
 * Reads the battery level, charging state, power-save mode and battery temperature from the
 * activity and sends them together as one JSON success reply. Each value comes from a local helper
 * that runs while the reply text is built, and nothing happens when the result is null.
 */
package com.ixvelia.welmevel.flutter.plugin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import app.util2.AppUtils

internal suspend fun BasePlugin.SafeResult?.appInfoPluginHandleMethod3(act: Activity) {
    this?.let {
        val context = act
        // Returns the capacity percent as text, or "-1" if the service lookup, the cast or the
        // property read throws.
        fun getBatteryLevelLinux(): String {
            return try {
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                "${level}"
            } catch (e: Throwable) {
                "-1"
            }
        }

        fun isCharging(): Boolean {
            return try {
                val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // Registering a null receiver returns the last sticky battery broadcast without
                // listening, and a null broadcast yields false.
                val batteryStatus = context.registerReceiver(null, intentFilter)
                batteryStatus?.let {
                    val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    // A full battery also counts as charging, so a device sitting plugged in at
                    // 100% reports true.
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                } ?: false
            } catch (e: Throwable) {
                false
            }
        }

        fun isBatteryLowMode(): Boolean {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            return powerManager?.isPowerSaveMode == true
        }

        fun getCpuThermal(): Float {
            val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = context.registerReceiver(null, intentFilter)
            return when {
                batteryStatus != null && batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) != -1 -> {
                    // The extra is in tenths of a degree, so 312 becomes 31.2, and a missing extra
                    // gives NaN.
                    batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10.0f
                }

                else -> Float.NaN
            }
        }

        // All four values are put in quotes, so booleans and NaN reach the caller as text such as
        // "true" or "NaN".
        it.success(
            AppUtils.successJson(
                """
            {
                "batteryValue": "${getBatteryLevelLinux()}",
                "isCharging": "${isCharging()}",
                "batteryLowMode": "${isBatteryLowMode()}",
                "thermalValue": "${getCpuThermal()}"
            }
        """.trimIndent()
            )
        )
    }
}
