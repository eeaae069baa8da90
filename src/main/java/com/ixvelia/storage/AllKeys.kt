/*
 * Reads one snapshot of the stored preferences and returns every key's name as a mutable set.
 */
package com.ixvelia.storage

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal suspend fun DataStoreStorage.allKeys(): MutableSet<String> {
    return dataStore.data.map { prefs -> prefs.asMap().map { it.key.name }.toMutableSet() }.first()
}
