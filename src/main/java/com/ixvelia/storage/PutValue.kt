/*
 * Writes one value in a DataStore edit and returns true; any exception is printed and yields false
 * instead of propagating.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreStorage.putValue(key: Preferences.Key<Any>, value: Any): Boolean {
    try {
        dataStore.edit { it[key] = value }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
