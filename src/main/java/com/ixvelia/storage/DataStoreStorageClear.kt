/*
 * Blocks the calling thread while one DataStore edit empties every stored preference.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking

internal fun DataStoreStorage.clear() {
    runBlocking {
        dataStore.edit { preferences ->
            preferences.clear()
        }
    }
}
