/*
 * Routes each storage call either to MMKV or to the DataStore-backed PreferenceStore, chosen by
 * useMmkv at the time of the call. The three fields are set from within the module before use.
 * When useMmkv is true, mmkv must be non-null or the !! throws. When useMmkv is false, a null
 * preferenceStore makes writes return false and makes reads return their defaults or empty
 * results.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class StorageFacade {
    internal var mmkv: MMKV? = null
    internal var preferenceStore: PreferenceStore? = null
    internal var useMmkv = false
    fun putBoolean(key: String, value: Boolean): Boolean = if (!useMmkv) {
        preferenceStore?.putValue(booleanPreferencesKey(key), value) ?: false
    } else {
        mmkv!!.encode(key, value)
    }

    fun getAllKeys(): Array<String>? = if (!useMmkv) {
        preferenceStore?.let { dataStore ->
            runBlocking {
                // Expiry entries are hidden by dropping any name that contains "_expires_at", so a
                // caller key containing that text is dropped too.
                dataStore.dataStore.data.first()
                    .asMap().keys.map { it.name }.filterNot { it.contains("_expires_at") }
                    .toTypedArray()
            }
        } ?: emptyArray()
    } else {
        mmkv!!.allKeys()
    }

    fun clearAll() {
        if (!useMmkv) {
            preferenceStore?.let {
                runBlocking {
                    // Clearing removes the expiry entries along with the values.
                    it.dataStore.edit { preferences ->
                        preferences.clear()
                    }
                }
            }
        } else {
            mmkv!!.clearAll()
        }
    }

    fun getBoolean(key: String, default: Boolean): Boolean =
        if (!useMmkv) {
            preferenceStore?.getBoolean(key, default) ?: default
        } else {
            mmkv!!.decodeBool(key, default)
        }

    fun getString(key: String): String? = if (!useMmkv) {
        // On this path a missing key reads as an empty string, because "" is the default passed
        // down. Null comes back only when no store is set.
        preferenceStore?.getString(key, "") ?: null
    } else {
        mmkv!!.decodeString(key)
    }

    fun getStringOrDefault(key: String, default: String?): String? =
        if (!useMmkv) {
            preferenceStore?.getString(key, default) ?: default
        } else {
            mmkv!!.decodeString(key, default)
        }

    fun remove(key: String) {
        if (!useMmkv) {
            preferenceStore?.let { storeInstance ->
                runBlocking {
                    // Every typed variant of the key and its expiry entry are removed.
                    storeInstance.dataStore.edit { preferences ->
                        storeInstance.removeAllTypes(preferences, key)
                    }
                }
            }
        } else {
            mmkv!!.remove(key)
        }
    }

    /**
     * Unlike the other setters, this one takes the value before the key.
     */
    fun putInt(value: Int, key: String): Boolean = if (!useMmkv) {
        preferenceStore?.putValue(intPreferencesKey(key), value) ?: false
    } else {
        mmkv!!.encode(key, value)
    }

    fun putString(key: String, value: String?): Boolean = if (!useMmkv) {
        // A null value is stored as an empty string on the DataStore path.
        preferenceStore?.putValue(stringPreferencesKey(key), value ?: "") ?: false
    } else {
        mmkv!!.encode(key, value)
    }

    fun putLong(key: String, value: Long): Boolean = if (!useMmkv) {
        preferenceStore?.putValue(longPreferencesKey(key), value) ?: false
    } else {
        mmkv!!.encode(key, value)
    }

    fun removeAll(keys: Array<out String>) {
        if (!useMmkv) {
            preferenceStore?.let { storeInstance ->
                runBlocking {
                    // All keys are removed in a single edit, so they are dropped together.
                    storeInstance.dataStore.edit { preferences ->
                        for (key in keys) {
                            storeInstance.removeAllTypes(preferences, key)
                        }
                    }
                }
            }
        } else {
            mmkv!!.removeValuesForKeys(keys)
        }
    }
}
