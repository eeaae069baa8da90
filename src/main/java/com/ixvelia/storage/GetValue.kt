/*
 * Takes the first emitted preferences snapshot and returns the key's value, falling back to
 * defValue when the key is unset.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun DataStoreStorage.getValue(key: Preferences.Key<Any>, defValue: Any): Any {
    return dataStore.data.map { it[key] ?: defValue }.first()
}
