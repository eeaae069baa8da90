/*
 * Deletes the given key name within one edit by handing the mutable preferences to removeAllTypes.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreStorage.remove(key: String) {
    dataStore.edit { removeAllTypes(it, key) }
}
