/*
 * Removes several key names in one blocking DataStore edit, so they are committed together rather
 * than key by key.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

internal fun DataStoreStorage.removeAll(keys: Array<out String>) {
    runBlocking {
        dataStore
            .edit { preferences ->
                for (key in keys) {
                    DataStoreStorage.removeAllTypes(this@removeAll, preferences, key)
                }
            }
    }
}
