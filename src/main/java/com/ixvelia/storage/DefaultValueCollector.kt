/*
 * Maps each Preferences snapshot to the value under key, or defaultValue when absent, and passes
 * it upstream to loadValue's flow.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DefaultValueCollector(private val upstream: FlowCollector<Any?>, private val key: Preferences.Key<*>, private val defaultValue: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val value = (value as Preferences)[key] ?: defaultValue
        upstream.emit(value)
    }
}
