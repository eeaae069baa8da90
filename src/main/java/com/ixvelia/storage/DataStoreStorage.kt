/*
 * Keeps typed preference values in a DataStore file named by instanceId and exposes them through
 * blocking calls that wrap suspend reads and edits in runBlocking. Reads go through getValue,
 * which first looks up a companion "<name>_expires_at" millisecond timestamp and, if it has
 * passed, deletes the entry and returns the default. Each read collects dataStore.data through a
 * small collector and takes only its first emission, so it sees the current snapshot instead of
 * following later changes.
 */
package com.ixvelia.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DataStoreStorage(context: Context, instanceId: String) {
    internal val dataStore: DataStore<Preferences>

    init {
        // One DataStore is kept per instanceId through getOrPut, since DataStore does not allow
        // two active instances over the same file in one process; a later construction with the
        // same id reuses the first store, and its own context goes unused.
        dataStore = StorageCache.cache.getOrPut(instanceId) {
            PreferenceDataStoreFactory.create(produceFile = { context.preferencesDataStoreFile(instanceId) })
        }
    }

    fun getString(key: String, defValue: String): String? =
        getValue(stringPreferencesKey(key), defValue)

    // An entry past its "_expires_at" time is removed and read as the default.
    fun <T> getValue(key: Preferences.Key<T>, defaultValue: T): T {
        val expKey = longPreferencesKey("${key.name}_expires_at")
        val expTime = runBlocking(EmptyCoroutineContext) { expirationTime(expKey) }
        // Example: a value stored at time t with seconds = 30 gets t + 30000, so a read at t +
        // 30001 takes this branch; entries written without an expiry entry never expire here.
        if (expTime != null && System.currentTimeMillis() > expTime) {
            // removeKey also clears the expiry entry, so the next read finds neither.
            runBlocking { removeKey(key.name) }
            return defaultValue
        }
        return runBlocking(EmptyCoroutineContext) { loadValue(key, defaultValue) }
    }

    fun <T> putValue(key: Preferences.Key<T>, value: T): Boolean =
        runBlocking { storeValue(key, value) }

    fun <T> putValueExpires(key: Preferences.Key<T>, value: T, seconds: Int): Boolean =
        runBlocking(EmptyCoroutineContext) { storeValueExpires(key, value, seconds) }

    /**
     * Expiry entries are filtered out by NonExpiryKeysCollector, so only stored names come back,
     * including names that have expired but were not yet read.
     */
    internal suspend fun listKeys(): Array<String> =
        flow<Array<String>> { dataStore.data.collect(NonExpiryKeysCollector(this)) }.first()

    internal suspend fun clearAll() {
        dataStore.edit { it.clear() }
    }

    internal suspend fun removeKey(key: String) {
        dataStore.edit { removeAllTypes(this, it, key) }
    }

    internal suspend fun removeKeys(keys: Array<String>) {
        dataStore.edit { prefs -> keys.forEach { removeAllTypes(this, prefs, it) } }
    }

    private suspend fun expirationTime(key: Preferences.Key<Long>): Long? =
        flow<Long?> { dataStore.data.collect(ExpirationCollector(this, key)) }.first()

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> loadValue(key: Preferences.Key<T>, defaultValue: T): T =
        flow<Any?> { dataStore.data.collect(DefaultValueCollector(this, key, defaultValue)) }.first() as T

    private suspend fun <T> storeValue(key: Preferences.Key<T>, value: T): Boolean {
        dataStore.edit { it[key] = value }
        return true
    }

    private suspend fun <T> storeValueExpires(key: Preferences.Key<T>, value: T, seconds: Int): Boolean {
        dataStore.edit {
            it[key] = value
            // Seconds are widened to Long before multiplying, so 60 adds 60000 ms without Int
            // overflow, and value and timestamp are written in the same edit.
            it[longPreferencesKey("${key.name}_expires_at")] = System.currentTimeMillis() + seconds * 1000L
        }
        return true
    }

    companion object {
        // Drops the key under every supported value type, together with its expiry entry.
        internal fun removeAllTypes(storage: DataStoreStorage, prefs: MutablePreferences, key: String) {
            prefs.remove(intPreferencesKey(key))
            prefs.remove(floatPreferencesKey(key))
            prefs.remove(longPreferencesKey(key))
            prefs.remove(doublePreferencesKey(key))
            prefs.remove(stringPreferencesKey(key))
            prefs.remove(booleanPreferencesKey(key))
            prefs.remove(longPreferencesKey("${key}_expires_at"))
        }
    }
}
