/*
 * Reads one typed value from a single blocking DataStore snapshot, falling back to the default
 * when the key is absent.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal fun <TValue> DataStoreStorage.getValue(
    key: Preferences.Key<TValue>,
    defValue: TValue
): TValue =
    runBlocking {
        dataStore.data
            .map { preferences ->
                preferences[key] ?: defValue
            }.catch {
                // An upstream read error emits the default rather than propagating.
                emit(defValue)
            }.first()
    }
