/*
 * Hands a string result back from an activity. returnResult puts it under the "datas" extra of a
 * new Intent set as the RESULT_OK result. When the activity matches HGBoostActivity by its own
 * class name, its superclass name, or the lazily loaded class, the string is also copied into the
 * activity's own intent. The callback then always receives r_2.s(6, null).
 */
package com.ixvelia.welmevel.nativeability

import android.app.Activity
import android.content.Intent
import kotlin.text.r_2

object ActivityResultHelper {
    val pendingResults: LinkedHashMap<Any, Any> = LinkedHashMap()
    var requestCode = 999999

    /**
     * Runs only on first access; if HgBoostActivityClassProvider() throws, null is cached and the
     * isInstance check in returnResult gives false.
     */
    val activityClassLazy: Lazy<Class<*>?> = lazy {
        try {
            HgBoostActivityClassProvider()
        } catch (e: Exception) {
            null
        }
    }

    fun returnResult(callback: (result: String) -> Unit, activity: Activity, dataResult: String) {
        val result = Intent()
        result.putExtra("datas", dataResult)
        activity.setResult(Activity.RESULT_OK, result)
        val isOk = try {
            activity.javaClass.name.contains("HGBoostActivity", true)
                    || activity.javaClass.superclass?.name?.contains("HGBoostActivity", true) == true
                    || activityClassLazy.value?.isInstance(activity) == true
        } catch (e: Throwable) {
            false
        }
        if (isOk) {
            activity.intent.putExtra("datas", dataResult)
        }
        callback(r_2.s(6, null))
    }
}
