/*
 * Reads the current preferences snapshot once and returns the long stored under the key, or null
 * when it is absent.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun DataStoreStorage.expirationTime(key: Preferences.Key<Long>): Long? {
    return dataStore.data.map { it[key] }.first()
}
