/*
 * Resolves one A/B experiment value through a two-level lookup: first an in-memory map, then
 * persistent storage. When neither level has the value, it falls back to a default and starts a
 * background sync. Every read also reports the key and the resolved value to a remote shunt-result
 * endpoint, tagged with whatever `deviceId` holds at that moment.
 */
package com.ixvelia.welmevel.abtesting

import com.ixvelia.network.Get
import com.ixvelia.network.utils.scopeNet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ABTesting {
    var enabled = false
    var deviceId = ""
    val abFunc = ABFuncImpl()

    val cronetAbValue: String
        get() {
            val key = "20241127_welmevel_android_cronet"
            val memCache = ABStorage.cache
            // Storage is read only on a memory miss, and a storage hit is copied into memory so
            // later reads skip storage.
            var abValue = memCache[key]
            if (abValue == null) {
                abValue = ABCacheStore.storage.getString(key)
                if (abValue != null) {
                    memCache[key] = abValue
                } else {
                    // The fallback is returned immediately; the sync runs on the IO dispatcher
                    // without being awaited, so this read never sees its outcome.
                    abValue = "Z"
                    ABCacheStore.cache[key] = abValue
                    CoroutineScope(Dispatchers.IO).launch {
                        abFunc.checkDataSync(15 * 1000, false, key)
                    }
                }
            }
            // Reporting runs on every read, including cache hits, so each access issues one
            // request.
            reportABValue(key, abValue)
            return abValue
        }

    fun reportABValue(key: String, value: String?) {
        scopeNet(Dispatchers.IO) {
            Get<String>("sea_shell/sea_octopus_api/abTesting/app/shunt/result") {
                param("deviceId", deviceId)
                param("expNo", key)
                param("version", value)
            }.await()
        }
    }
}
