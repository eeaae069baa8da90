/*
 * Resolves experiment versions in three tiers: the in-memory versions map of ABValueStore, then
 * its persistent storage, then a background request while the placeholder "Z" is returned. Each
 * real value found goes through reportValue, which reports a key only when its version differs
 * from the last one reported.
 */
package com.ixvelia.welmevel.abtesting

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.L_2
import kotlinx.coroutines.launch
import app.proxy.Logger
import java.util.concurrent.ConcurrentHashMap

object ABTestingApi {

    @JvmField
    val cache = ConcurrentHashMap<String, String?>()

    @JvmField
    val abStorage = AbTestChecker()

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var defaultValue = ""

    /**
     * Returns the cached or stored version for [key]. When none is known, "Z" is
     * returned and the value is requested in the background.
     */
    fun getValue(key: String): String {
        var value = ABValueStore.versions[key]
        if (value != null) {
            reportValue(key, value)
        } else {
            value = ABValueStore.storage.getString(key)
            if (value != null) {
                ABValueStore.versions[key] = value
                reportValue(key, value)
            } else {
                // Only writes the placeholder if no other thread stored a version for this key
                // since the lookup above.
                if (!ABValueStore.versions.containsKey(key)) {
                    ABValueStore.versions[key] = "Z"
                }
                CoroutineScope(L_2.c).launch { abStorageGet(key) }
                value = "Z"
            }
        }
        return value
    }

    fun reportValue(key: String, version: String?) {
        Logger.log("reportABValue_${key}_${version}")
        // TextUtils.equals also matches two nulls, so repeating the same version for a key, such
        // as "B" then "B", launches no second report.
        if (TextUtils.equals(cache[key], version)) {
            return
        }
        cache[key] = version
        CoroutineScope(L_2.c).launch { reportABValue(key, version) }
    }

}
