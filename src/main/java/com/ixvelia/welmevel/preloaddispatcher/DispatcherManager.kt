/*
 * Loads route mappings from the bundled route_config.json on an IO coroutine, fills routeList with
 * them, then hands the same body to applyConfig. applyConfig replaces preloadList and may override
 * the interval bounds. Any read or parse failure falls back to a default-constructed body.
 */
package com.ixvelia.welmevel.preloaddispatcher

import android.content.Context
import com.ixvelia.welmevel.base.TEOApplication
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherMappingObj
import com.ixvelia.welmevel.preloaddispatcher.entity.DispatcherResponseBody
import com.ixvelia.utils.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

object DispatcherManager {
    val routeList = CopyOnWriteArrayList<DispatcherMappingObj>()
    val preloadList = CopyOnWriteArrayList<DispatcherMappingObj>()
    @JvmField
    val interval =
        PreloadConfig().also {
            // Defaults apply until a config overrides them: 5 minutes (300,000 ms) minimum and 30
            // minutes (1,800,000 ms) maximum.
            it.minTime = 5 * 60 * 1000L
            it.maxTime = 30 * 60 * 1000L
        }

    private lateinit var mAppContext: Context
    fun init(context: TEOApplication) {
        mAppContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching covers a missing asset, read errors and parse exceptions, and a null
            // parse result also becomes an empty body.
            val responseBody = runCatching {
                val bytes = mAppContext.assets.open("route_config.json").use { stream -> stream.readBytes() }
                JsonUtils.fromJsonClass(bytes.decodeToString(), DispatcherResponseBody::class.java)
                    ?: DispatcherResponseBody()
            }.getOrDefault(DispatcherResponseBody())

            routeList.clear()
            routeList.addAll(responseBody.list)
            applyConfig(responseBody)
        }
    }

    fun applyConfig(body: DispatcherResponseBody) {
        // Clearing first makes each call replace the list instead of appending to earlier entries.
        preloadList.clear()
        preloadList.addAll(body.list)
        // minTime and maxTime are given in seconds
        body.config?.let {
            // A value such as "120" becomes 120,000 ms, while blank or non-numeric text leaves the
            // current bound unchanged.
            it.minTime?.toIntOrNull()?.let { millis ->
                interval.minTime = millis.toLong() * 1000
            }
            it.maxTime?.toIntOrNull()?.let { millis ->
                interval.maxTime = millis.toLong() * 1000
            }
        }
    }
}
