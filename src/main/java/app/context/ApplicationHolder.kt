/*
 * Finds the running Application by reflection on the framework's ActivityThread when the object is
 * first accessed, and stores it in application for other code to read. isDebuggable then tests the
 * debuggable bit in that application's flags.
 */
package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.ApplicationInfo

object ApplicationHolder {
    var application: Application?

    val isDebuggable: Boolean
        get() {
            try {
                // A nonzero result after masking means FLAG_DEBUGGABLE is set; a null application
                // throws inside the try and so yields false.
                return 0 != (application!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            } catch (ignored: Throwable) {
            }
        return false
    }

    init {
        var app: Application? = null
        try {
            @SuppressLint("PrivateApi") val activityThread = Class.forName(
                "android.app.ActivityThread"
            )
            val method = activityThread.getMethod("currentApplication")
            method.isAccessible = true
            val obj = method.invoke(null)
            if (obj is Application) app = obj
        } catch (ignored: Throwable) {
        }
        if (app != null) {
            application = app
        } else {
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val method_currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread")
                method_currentActivityThread.setAccessible(true)
                val currentActivityThread = method_currentActivityThread.invoke(null)
                val method_getApplication = activityThread.getMethod("getApplication")
                method_getApplication.setAccessible(true)
                val obj = method_getApplication.invoke(currentActivityThread)
                if (obj is Application) app = obj
            } catch (ignored: Throwable) {
            }
            // Reached only when currentApplication gave no Application; if this second path also
            // fails, app!! throws and the object's initialization fails.
            application = app!!
        }
    }
}
