/*
 * Keeps a push token on the device and reports it to the server. Each read or write picks its
 * backend from the process bitness: in a 64-bit process it uses the MMKV instance "push",
 * otherwise a PreferenceStore named "push", both keyed by PUSH_INFO. Reading and saving require
 * StorageUtils to be initialized first. Uploading posts the device id, platform and any non-empty
 * token on the IO dispatcher.
 */
package com.ixvelia.welmevel.push

import android.content.Context
import android.os.Process
import androidx.datastore.preferences.core.stringPreferencesKey
import com.tencent.mmkv.MMKV
import com.ixvelia.network.Post
import com.ixvelia.network.utils.CoroutineLauncher
import com.ixvelia.storage.PreferenceStore
import com.ixvelia.utils.ClickUtils
import kotlinx.coroutines.Dispatchers
import app.report.StorageUtils

const val PUSH_INFO = "push_info"

fun getPushToken(): String {
    // Throws IllegalStateException before any storage is opened if initialization has not run.
    check(StorageUtils.initialized) {
        "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
    }
    val is64Bit = Process.is64Bit()
    var mmkv: MMKV? = null
    var store: PreferenceStore? = null
    // 64-bit processes use MMKV, others fall back to the preference store
    if (is64Bit) {
        mmkv = MMKV.mmkvWithID("push")
        mmkv.enableAutoKeyExpire(0)
    } else {
        store = PreferenceStore(StorageUtils.appContext, "push")
    }
    val value = if (!is64Bit) {
        store?.getString(PUSH_INFO, "")
    } else {
        mmkv!!.decodeString(PUSH_INFO)
    }
    // A key that was never saved yields an empty string, never null.
    return value ?: ""
}

fun savePushToken(pushToken: String) {
    check(StorageUtils.initialized) {
        "StorageUtils must be initialized by calling initialize(context) in your Application's onCreate()"
    }
    val is64Bit = Process.is64Bit()
    var store: PreferenceStore? = null
    var mmkv: MMKV? = null
    if (is64Bit) {
        mmkv = MMKV.mmkvWithID("push")
        mmkv.enableAutoKeyExpire(0)
    } else {
        store = PreferenceStore(StorageUtils.appContext, "push")
    }
    // This branch must match getPushToken's, or a saved token is read from the other backend.
    if (!is64Bit) {
        store?.putValue(stringPreferencesKey(PUSH_INFO), pushToken)
    } else {
        mmkv!!.encode(PUSH_INFO, pushToken)
    }
}

fun uploadPushToken(context: Context, pushToken: String?) {
    val params = mutableMapOf(
        "deviceId" to ClickUtils.getDeviceId(context),
        "platform" to "ANDROID"
    )
    // A null or empty token leaves the key out, so the request sends only deviceId and platform.
    if (pushToken?.isNotEmpty() == true) {
        params["pushToken"] = pushToken
    }
    CoroutineLauncher.launch(Dispatchers.IO) {
        // Any request failure is caught and dropped, and the response is not used.
        runCatching {
            Post<String>("sea_shell/sea_turtle_api/system/saveDeviceInfo") {
                json(params)
            }.await()
        }
    }
}
