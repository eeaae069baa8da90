/*
 * Keeps typed key-value entries in a Preferences DataStore and lets an entry carry an expiry
 * timestamp. The DataStore is looked up per instanceId in StorageCache.cache and is created there
 * on first use, so stores built with the same id share one DataStore. Every read and write blocks
 * the calling thread with runBlocking until the DataStore call finishes. An expiring entry is
 * paired with a Long entry named after the key plus "_expires_at". getValue checks that entry
 * before reading, and removeAllTypes deletes it along with the value.
 */
package com.ixvelia.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

internal class PreferenceStore(context: Context, instanceId: String) {
    val dataStore: DataStore<Preferences> =
        StorageCache.cache.getOrPut(instanceId) {
            PreferenceDataStoreFactory.create(
                produceFile = PreferencesFileSupplier(context, instanceId)
            )
        }

    // Drops the entry and returns the default once its expiry time has passed.
    fun getValue(key: Preferences.Key<out Any>, defaultValue: Any?): Any? =
        runBlocking {
            val expiresAtKey = longPreferencesKey(key.name + "_expires_at")
            val expiryTime = dataStore.data.first()[expiresAtKey]
            // The check is strict. With an expiry of 1000, a read at time 1000 still returns the
            // value, and a read at 1001 returns the default.
            if (expiryTime != null && System.currentTimeMillis() > expiryTime) {
                dataStore.edit { pref -> removeAllTypes(pref, key.name) }
                defaultValue
            } else dataStore.data.first()[key] ?: defaultValue
        }

    fun <T> putValue(key: Preferences.Key<T>, value: T): Boolean = runBlocking {
        // Returns true once the edit completes; a failed edit throws instead of returning false.
        dataStore.edit { it[key] = value }
        true
    }

    fun <T> putValueExpires(key: Preferences.Key<T>, value: T, expiration: Int): Boolean =
        runBlocking {
            // The value and its expiry are written in one edit, so they are stored together. With
            // the clock at 5000 ms and an expiration of 3000, the expiry becomes 8000.
            dataStore.edit {
                it[key] = value
                it[longPreferencesKey(key.name + "_expires_at")] =
                    System.currentTimeMillis() + expiration

            }
            true
        }

    /**
     * A plain name may have been stored under any of the six typed keys, so all of them are
     * removed. This needs the MutablePreferences from an edit block.
     */
    fun removeAllTypes(preferences: MutablePreferences, key: String) {
        preferences.remove(intPreferencesKey(key))
        preferences.remove(floatPreferencesKey(key))
        preferences.remove(longPreferencesKey(key))
        preferences.remove(doublePreferencesKey(key))
        preferences.remove(stringPreferencesKey(key))
        preferences.remove(booleanPreferencesKey(key))
        // Also remove the expiry entry
        preferences.remove(longPreferencesKey("${key}_expires_at"))
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getValue(booleanPreferencesKey(key), defaultValue = defaultValue) as Boolean

    fun getString(key: String, defaultValue: String?): String? =
        getValue(stringPreferencesKey(key), defaultValue = defaultValue) as String?
}
