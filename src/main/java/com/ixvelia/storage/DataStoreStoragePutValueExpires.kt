/*
 * Stores a value and its expiry timestamp in one blocking edit, under the key name that isExpired
 * reads.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.runBlocking

internal fun DataStoreStorage.putValueExpires(
    key: Preferences.Key<Any>,
    value: Any,
    expires: Int
): Boolean =
    runBlocking {
        try {
            dataStore.edit { preferences ->
                preferences[key] = value
                // The expires value is in seconds, so 60 gives now + 60000 ms, and 1000L keeps the
                // product in Long.
                preferences[longPreferencesKey("${key.name}_expires_at")] = System.currentTimeMillis() + expires * 1000L
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
