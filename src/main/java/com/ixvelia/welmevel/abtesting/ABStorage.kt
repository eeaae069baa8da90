package com.ixvelia.welmevel.abtesting

import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge2.AppHelper
import java.util.concurrent.ConcurrentHashMap

object ABStorage {

    /**
     * Last value reported per key. This map is separate from ABCacheStore.cache, so the first
     * report of each key always goes out.
     */
    val cache = ConcurrentHashMap<String,String>()

    var fallback = ""

    private val helper = ABFuncImpl()

    var loaded = false

    // get ABTest version by key: memory cache first, then local storage, otherwise "Z" while checking async
    fun get(key: String): String {

        // first check form the cache
        var version = ABCacheStore.cache[key]
        version?.let {
            if (it.isNotEmpty()){
                report(key,version!!)
                return version
            }
        }
        // second check form the local storage
        val localVersion = ABCacheStore.storage.getString(key)
        if (!localVersion.isNullOrEmpty()){
            ABCacheStore.cache[key] = localVersion
            report(key,localVersion)
            return localVersion
        }

        // ensure we record to cache
        if (!ABCacheStore.cache.containsKey(key)){
            // Set only when absent, so an existing entry, even an empty one, is left in place.
            ABCacheStore.cache[key] = "Z"
        }

        // check abTest async
        CoroutineScope(Dispatchers.IO).launch {
            // Starts a new unawaited job on every call that misses both caches; this function
            // returns "Z" at once.
            helper.checkDataSync(15*1000, true, key)
        }

        return "Z"
    }

    // report the value only when it changed
    fun report(key: String, value: String) {
        AppHelper.logVerbose("reportABValue_${key}_${value}")
        val conversion = cache[key]
        if (!TextUtils.equals(conversion, value)) {
            cache[key] = value
            ABTesting.reportABValue(key, value)
        }
    }

}
