/*
 * Writes one typed value in a blocking DataStore edit and reports success as a Boolean.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

internal fun <TValue> DataStoreStorage.putValue(
    key: Preferences.Key<TValue>,
    value: TValue
): Boolean =
    runBlocking {
        try {
            dataStore.edit { preferences ->
                preferences[key] = value
            }
            true
        } catch (e: Exception) {
            // Write failures are printed and turned into false instead of propagating.
            e.printStackTrace()
            false
        }
    }
