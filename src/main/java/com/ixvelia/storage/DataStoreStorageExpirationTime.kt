/*
 * Blocks to read a key's stored expiry timestamp once and reports whether the current time is past
 * it.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal fun DataStoreStorage.isExpired(key: String): Boolean {
    // Expiry timestamps are stored next to the value under "<key>_expires_at".
    val expirationKey = longPreferencesKey("${key}_expires_at")
    val expirationTime =
        runBlocking {
            dataStore.data
                .map { preferences ->
                    preferences[expirationKey]
                }.first()
        }
    // A missing expiry entry means not expired, and a timestamp equal to now still counts as live.
    return expirationTime != null && System.currentTimeMillis() > expirationTime
}
