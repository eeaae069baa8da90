/*
 * Passes each listed key name to removeAllTypes inside a single edit, so all the removals are
 * written together.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreStorage.removeAll(keys: Array<String>) {
    dataStore.edit { keys.forEach { key -> DataStoreStorage.removeAllTypes(this@removeAll, it, key) } }
}
