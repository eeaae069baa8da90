/*
 * Every method branches on is64Bit and forwards to whichever backend was built; exactly one of
 * mmkv and dataStoreStorage is non-null, so mmkv!! is reached only when mmkv exists. Generic put
 * and get dispatch on the runtime type of the value or default to the typed methods. Suspend calls
 * on the DataStore side are wrapped in runBlocking, which blocks the calling thread until the edit
 * or read finishes.
 */
package com.ixvelia.storage

import android.os.Process
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.tencent.mmkv.MMKV
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

// Backed by MMKV in 64-bit processes and by DataStore otherwise.
class KeyValueStorage(id: String) {
    val is64Bit = Process.is64Bit()
    val mmkv: MMKV? = if (is64Bit) MMKV.mmkvWithID(id) else null
    /**
     * Reading StorageUtils.appContext here means it must be set before the first storage is
     * created in a process that is not 64-bit.
     */
    val dataStoreStorage: DataStoreStorage? = if (!is64Bit) DataStoreStorage(StorageUtils.appContext, id) else null

    fun allKeys(): Array<String> =
        if (is64Bit) mmkv!!.allKeys() else dataStoreStorage?.let { runBlocking(EmptyCoroutineContext) { it.listKeys() } } ?: emptyArray()

    fun clear() {
        // On the DataStore path this clears every entry, expiry timestamps included.
        if (is64Bit) mmkv!!.clearAll() else dataStoreStorage?.let { runBlocking { it.clearAll() } }
    }

    fun getBoolean(key: String, default: Boolean): Boolean =
        if (is64Bit) mmkv!!.decodeBool(key, default) else dataStoreStorage?.getValue(booleanPreferencesKey(key), default) ?: default

    fun getInt(key: String, default: Int): Int =
        if (is64Bit) mmkv!!.decodeInt(key, default) else dataStoreStorage?.getValue(intPreferencesKey(key), default) ?: default

    /**
     * On the DataStore path a missing or expired key reads as 0L.
     */
    fun getLong(key: String): Long =
        if (is64Bit) mmkv!!.decodeLong(key) else dataStoreStorage?.getValue(longPreferencesKey(key), 0L) ?: 0L

    fun getLongWithDefault(key: String, default: Long): Long =
        if (is64Bit) mmkv!!.decodeLong(key, default) else dataStoreStorage?.getValue(longPreferencesKey(key), default) ?: default

    fun getString(key: String): String? =
        if (is64Bit) mmkv!!.decodeString(key) else dataStoreStorage?.getString(key, "")

    /**
     * On the DataStore path a missing or expired key gives default.
     */
    fun getStringWithDefault(key: String, default: String): String? =
        if (is64Bit) mmkv!!.decodeString(key, default) else dataStoreStorage?.getString(key, default) ?: default

    fun putBoolean(key: String, value: Boolean): Boolean =
        if (is64Bit) mmkv!!.encode(key, value) else dataStoreStorage?.putValue(booleanPreferencesKey(key), value) == true

    fun putFloat(key: String, value: Float): Boolean =
        if (is64Bit) mmkv!!.encode(key, value) else dataStoreStorage?.putValue(floatPreferencesKey(key), value) == true

    fun putInt(value: Int, key: String): Boolean =
        if (is64Bit) mmkv!!.encode(key, value) else dataStoreStorage?.putValue(intPreferencesKey(key), value) == true

    fun putLong(key: String, value: Long): Boolean =
        if (is64Bit) mmkv!!.encode(key, value) else dataStoreStorage?.putValue(longPreferencesKey(key), value) == true

    /**
     * A String key needs a non-null value, so on the DataStore path null is replaced by "" before
     * storing, while MMKV receives the value as given.
     */
    fun putString(key: String, value: String?): Boolean =
        if (is64Bit) mmkv!!.encode(key, value) else dataStoreStorage?.putValue(stringPreferencesKey(key), value ?: "") == true

    /**
     * The lifetime in seconds goes either to MMKV's encode or to putValueExpires, which records an
     * expiry time that later reads check.
     */
    fun putStringExpires(seconds: Int, key: String, value: String?): Boolean =
        if (is64Bit) mmkv!!.encode(key, value, seconds) else dataStoreStorage?.putValueExpires(stringPreferencesKey(key), value ?: "", seconds) == true

    fun remove(key: String) {
        // On the DataStore path removeKey also drops the key's expiry entry.
        if (is64Bit) mmkv!!.remove(key) else dataStoreStorage?.let { runBlocking { it.removeKey(key) } }
    }

    fun removeAll(keys: Array<String>) {
        if (is64Bit) mmkv!!.removeValuesForKeys(keys) else dataStoreStorage?.let { runBlocking { it.removeKeys(keys) } }
    }

    /**
     * Stores value under the setter of its type; null removes the key.
     */
    fun put(key: String, value: Any?): Boolean = when (value) {
        // A null value deletes the key and still reports success.
        null -> { remove(key); true }
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(value, key)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else -> putString(key, value.toString())
    }

    /**
     * Reads key with the getter of default's type (Boolean, Long, else String).
     */
    fun get(key: String, default: Any?): Any? = when (default) {
        is Boolean -> getBoolean(key, default)
        is Long -> getLongWithDefault(key, default)
        else -> getStringWithDefault(key, default?.toString() ?: "") ?: default
    }

    /**
     * The string values of all keys.
     */
    fun allValues(): List<String> = allKeys().mapNotNull { getString(it) }
}
