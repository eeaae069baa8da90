/*
 * Receives the result of an XXPermissions request. On denial, it hands the request to the fallback
 * listener on the main thread. On a grant, it logs the event and starts the engine's location
 * lookup with the same geocode flag, cache flag and request code.
 */
package com.ixvelia.location

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.ixvelia.datareporter.DataReporter

class PermissionCallback(
    private val rejectAlert: Boolean,
    val engine: SystemEngine,
    val context: Context,
    val geocode: Boolean,
    val cache: Boolean,
    val requestCode: Int,
    val fallback: LocationListener2,
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        Handler(Looper.getMainLooper())
            .post { fallback.onReceivedLocation(requestCode, geocode, cache) }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // rejectAlert only reaches this log, and alert is always logged as true.
        DataReporter.nativeSend(
            11650, "dev_log", "location", "permissionGranted",
            Gson().toJson(mapOf("reason" to "permission granted", "alert" to true.toString(), "rejectAlert" to rejectAlert.toString()))
        )
        // The application context is passed on, not the context held here.
        engine.getLocation(context.applicationContext, geocode, cache, requestCode)
    }
}
