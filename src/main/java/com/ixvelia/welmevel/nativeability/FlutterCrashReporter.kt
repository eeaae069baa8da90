package com.ixvelia.welmevel.nativeability

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.crashlytics
import com.ixvelia.apm.FlutterException
import org.json.JSONObject

class FlutterCrashReporter {
  fun reportError(error: String, stackTrace: String) {
    val errorMap = JSONObject().apply {
      put("error", error)
      put("stackTrace", stackTrace)
    }
    // Wrapped as a throwable so Crashlytics can record it as a non-fatal exception.
    val throwable = FlutterException(error, stackTrace, null)
    // The same error and stack are also attached as JSON under the FlutterCrashlytics key.
    // (this Crashlytics version has no recordException with keys: the keys are set just before)
    Firebase.crashlytics.setCustomKeys(CustomKeysAndValues.Builder().putString("FlutterCrashlytics", errorMap.toString()).build())
    Firebase.crashlytics.recordException(throwable)
  }
}
