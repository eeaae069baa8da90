/*
 * Erases every stored preference in one DataStore edit.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.edit

internal suspend fun DataStoreStorage.clear() {
    dataStore.edit { it.clear() }
}
