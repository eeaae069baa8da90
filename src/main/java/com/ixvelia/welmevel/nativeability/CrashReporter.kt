/*
 * Packs an error and its stack trace into one JSON string stored under a single Crashlytics custom
 * key, so each call replaces the previous value.
 */
package com.ixvelia.welmevel.nativeability

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONObject

class CrashReporter {

    fun reportCrash(error: String, stackTrace: String) {
        val obj = JSONObject()
        obj.put("error", error)
        obj.put("stackTrace", stackTrace)
        FirebaseCrashlytics.getInstance().setCustomKey("FlutterCrashlytics", obj.toString())
    }
}
