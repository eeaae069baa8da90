/*
 * Emits the names of all keys in each snapshot, skipping any name containing "_expires_at", so
 * listKeys hides expiry entries.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NonExpiryKeysCollector(private val upstream: FlowCollector<Array<String>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val keys = (value as Preferences).asMap().keys.map { it.name }.filter { !it.contains("_expires_at") }.toTypedArray()
        upstream.emit(keys)
    }
}
