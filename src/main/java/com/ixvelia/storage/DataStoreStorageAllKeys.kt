/*
 * Reads the current DataStore snapshot once, blocking the caller, and returns the set of every key
 * present in it.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

internal val DataStoreStorage.allKeys: Set<Preferences.Key<*>>
    get() =
        runBlocking {
            dataStore.data
                .map { preferences ->
                    preferences.asMap().keys
                }.first()
        }
