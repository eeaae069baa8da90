/*
 * Blocks while one DataStore edit removes the given key name via DataStoreStorage.removeAllTypes.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

internal fun DataStoreStorage.remove(key: String) {
    runBlocking {
        dataStore
            .edit { preferences ->
                DataStoreStorage.removeAllTypes(this@remove, preferences, key)
            }
    }
}
