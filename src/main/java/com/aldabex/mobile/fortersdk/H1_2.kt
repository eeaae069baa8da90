package com.aldabex.mobile.fortersdk

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import app.events.DeviceInfoUtils
import app.events.DeviceStateCollector
import kotlinx.coroutines.CoroutineScope
import java.text.DateFormat
import java.util.Date
import kotlin.coroutines.Continuation

/**
 * Collects the device state of the APP_ACTIVE report (DeviceStateCollector.sendEvent): network
 * type, uptime and sleep time, boot time, local time, display size, free storage, first run and
 * battery level. A value that cannot be read is left out.
 */
class H1_2(
    private val context: Context,
    private val event: DeviceStateCollector,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val data = event.payload
        val now = System.currentTimeMillis()
        val elapsed = SystemClock.elapsedRealtime()
        runCatching {
            val cm = DeviceInfoUtils.getSystemServiceOf(context, Context.CONNECTIVITY_SERVICE, ConnectivityManager::class.java)
            data.put("networkType", cm?.activeNetworkInfo?.typeName ?: "NONE")
        }
        data.put("deviceUptime", elapsed)
        data.put("deviceSleepTime", elapsed - SystemClock.uptimeMillis())
        data.put("deviceFirstBoot", now - elapsed)
        data.put("userFormatLocalTime", DateFormat.getDateTimeInstance().format(Date(now)))
        data.put("normalizedLocalTime", DeviceInfoUtils.currentLocalTimeString())
        val metrics = context.resources.displayMetrics
        data.put("displayResolution", "${metrics.widthPixels}x${metrics.heightPixels}")
        runCatching { data.put("availableStorageCapacity", StatFs(Environment.getDataDirectory().path).availableBytes) }
        runCatching { data.put("availableExtStorageCapacity", StatFs(Environment.getExternalStorageDirectory().path).availableBytes) }
        runCatching { data.put("availableSystemCapacity", StatFs(Environment.getRootDirectory().path).availableBytes) }
        val prefs = context.getSharedPreferences("aldabex_sdk_prefs", Context.MODE_PRIVATE)
        data.put("isFirstRun", !prefs.getBoolean("first_run_reported", false))
        prefs.edit().putBoolean("first_run_reported", true).apply()
        runCatching {
            val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            if (level >= 0 && scale > 0) data.put("bat", level * 100 / scale)
        }
    }
}
