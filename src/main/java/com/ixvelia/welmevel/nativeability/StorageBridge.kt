/*
 * Maps storage calls named by string onto per-module stores from StorageManager.getStorage and
 * returns each result as a string produced by r_2. The instance methods wrap string access; the
 * companion's setValue and getValue dispatch on methodName, take the module from mkey when it is
 * non-empty and from type otherwise, and for most typed values choose between dataStoreStorage and
 * mmkv by storage.is64Bit. Writes with expire above 0 use the expiring variants, while reads take
 * no expiry argument. An unknown methodName yields the failure reply on set and a null value on
 * get.
 */
package com.ixvelia.welmevel.nativeability

import android.text.TextUtils
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.gson.Gson
import com.ixvelia.storage.StorageManager
import kotlin.text.r_2

/**
 * Holds no state; every call fetches the module's storage again by name.
 */
class StorageBridge {

    fun getString(moduleName: String, key: String): String? {
        val storage = StorageManager.getStorage(moduleName)
        return storage.getString(key)
    }

    fun putString(moduleName: String, key: String, value: String?): Boolean {
        val storage = StorageManager.getStorage(moduleName)
        return storage.putString(key, value)
    }

    fun putStringExpiring(moduleName: String, key: String, value: String?, expire: Int): Boolean {
        val storage = StorageManager.getStorage(moduleName)
        // putStringExpires takes expire first, ahead of key and value.
        return storage.putStringExpires(expire, key, value)
    }

    fun removeValue(moduleName: String, key: String) {
        val storage = StorageManager.getStorage(moduleName)
        storage.remove(key)
    }

    /**
     * Removes multiple key-value pairs from the storage.
     */
    fun removeValues(moduleName: String, keys: List<String>) {
        val storage = StorageManager.getStorage(moduleName)
        // An empty list passes an empty array to removeAll.
        storage.removeAll(keys.toTypedArray())
    }

    companion object {

        /**
         * value must already have the Kotlin type that methodName names; for example a Double
         * given to putInt makes the as Int cast throw ClassCastException, which is not caught in
         * this method.
         */
        @JvmStatic
        fun setValue(
            methodName: String,
            key: String,
            value: Any,
            type: String?,
            mkey: String?,
            expire: Int
        ): String {
            val storageBridge = StorageBridge()
            var moduleName = type
            // For example, type "a" with mkey "b" selects module "b", while mkey "" or null keeps
            // "a".
            if (!mkey.isNullOrEmpty()) moduleName = mkey

            // The key is checked before any storage access, so an empty key never reaches the
            // moduleName!! calls.
            if (TextUtils.isEmpty(key)) {
                return r_2.r(null, "invalid params", 1)
            }

            val isSuccess: Boolean = when (methodName) {
                "putInt" -> {
                    val newValue = value as Int
                    if (expire > 0) {
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            // On stores that are not 64-bit, the value goes through a typed
                            // preferences key; a null dataStoreStorage counts as a failed write.
                            // The 64-bit branch requires mmkv to be non-null.
                            storage.dataStoreStorage?.putValueExpires(intPreferencesKey(key), newValue, expire) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue, expire)
                        }
                    } else {
                        // putInt takes the value before the key, unlike putLong, putBoolean and
                        // putFloat.
                        StorageManager.getStorage(moduleName!!).putInt(newValue, key)
                    }
                }

                "putDouble" -> {
                    val newValue = value as Double
                    if (expire > 0) {
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            storage.dataStoreStorage?.putValueExpires(doublePreferencesKey(key), newValue, expire) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue, expire)
                        }
                    } else {
                        // Without expiry, doubles still branch on is64Bit themselves rather than
                        // using a typed putter on the storage, unlike the other numeric types.
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            storage.dataStoreStorage?.putValue(doublePreferencesKey(key), newValue) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue)
                        }
                    }
                }

                "putObject" -> {
                    var objValue = value.toString()
                    // Strings and HashMaps are serialized with Gson, so "x" is stored as "\"x\""
                    // with JSON quotes; any other type is stored through toString(), so a List of
                    // 1 and 2 becomes "[1, 2]".
                    if (value is String || value is HashMap<*, *>) {
                        objValue = Gson().toJson(value)
                    }
                    if (expire > 0) {
                        storageBridge.putStringExpiring(moduleName!!, key, objValue, expire)
                    } else {
                        storageBridge.putString(moduleName!!, key, objValue)
                    }
                }

                "putString" -> {
                    if (expire > 0) {
                        // The cast throws when the value is not a String.
                        storageBridge.putStringExpiring(moduleName!!, key, value as String, expire)
                    } else {
                        storageBridge.putString(moduleName!!, key, value as String)
                    }
                }

                "putLong" -> {
                    val newValue = value as Long
                    if (expire > 0) {
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            storage.dataStoreStorage?.putValueExpires(longPreferencesKey(key), newValue, expire) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue, expire)
                        }
                    } else {
                        StorageManager.getStorage(moduleName!!).putLong(key, newValue)
                    }
                }

                "putBoolean" -> {
                    val newValue = value as Boolean
                    if (expire > 0) {
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            storage.dataStoreStorage?.putValueExpires(booleanPreferencesKey(key), newValue, expire) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue, expire)
                        }
                    } else {
                        StorageManager.getStorage(moduleName!!).putBoolean(key, newValue)
                    }
                }

                "putFloat" -> {
                    val newValue = value as Float
                    if (expire > 0) {
                        val storage = StorageManager.getStorage(moduleName!!)
                        if (!storage.is64Bit) {
                            storage.dataStoreStorage?.putValueExpires(floatPreferencesKey(key), newValue, expire) ?: false
                        } else {
                            storage.mmkv!!.encode(key, newValue, expire)
                        }
                    } else {
                        StorageManager.getStorage(moduleName!!).putFloat(key, newValue)
                    }
                }

                else -> false
            }

            // A false isSuccess, including an unknown methodName, becomes "set storage failed"
            // with 500000.
            return if (isSuccess) {
                r_2.s(6, null)
            } else {
                r_2.r(null, "set storage failed", 500000)
            }
        }

        /**
         * Reads the type named by methodName from the module chosen as in setValue. On non-64-bit
         * stores, the defaults 0, 0.0, false and 0.0F serve both as the getValue fallback and as
         * the result when dataStoreStorage is null.
         */
        @JvmStatic
        fun getValue(methodName: String, key: String, type: String?, mkey: String?): String {
            if (TextUtils.isEmpty(key)) return r_2.r(null, "invalid params", 1)

            var moduleName = type
            if (!mkey.isNullOrEmpty()) moduleName = mkey

            val storageBridge = StorageBridge()

            val value: Any?
            val hasData: Boolean

            when (methodName) {
                "getInt" -> {
                    hasData = false
                    val storage = StorageManager.getStorage(moduleName!!)
                    if (!storage.is64Bit) {
                        // The stored value is read as a Number before conversion, so the result is
                        // always returned as an Int.
                        value = storage.dataStoreStorage?.let { (it.getValue(intPreferencesKey(key), 0) as Number).toInt() } ?: 0
                    } else {
                        value = storage.mmkv!!.decodeInt(key)
                    }
                }

                "getDouble" -> {
                    hasData = false
                    val storage = StorageManager.getStorage(moduleName!!)
                    if (!storage.is64Bit) {
                        value = storage.dataStoreStorage?.let { (it.getValue(doublePreferencesKey(key), 0.0) as Number).toDouble() } ?: 0.0
                    } else {
                        value = storage.mmkv!!.decodeDouble(key)
                    }
                }

                "getObject" -> {
                    hasData = false
                    // The text is returned as stored and is not parsed, so a value written by
                    // putObject comes back as JSON text.
                    value = storageBridge.getString(moduleName!!, key)
                }

                "getString" -> {
                    value = storageBridge.getString(moduleName!!, key)
                    hasData = true
                }

                "getLong" -> {
                    hasData = false
                    // Unlike the other numeric reads, getLong does not branch on is64Bit here.
                    value = StorageManager.getStorage(moduleName!!).getLong(key)
                }

                "getBoolean" -> {
                    hasData = false
                    val storage = StorageManager.getStorage(moduleName!!)
                    if (!storage.is64Bit) {
                        value = storage.dataStoreStorage?.let { it.getValue(booleanPreferencesKey(key), false) as Boolean } ?: false
                    } else {
                        value = storage.mmkv!!.decodeBool(key)
                    }
                }

                "getFloat" -> {
                    hasData = false
                    val storage = StorageManager.getStorage(moduleName!!)
                    if (!storage.is64Bit) {
                        value = storage.dataStoreStorage?.let { (it.getValue(floatPreferencesKey(key), 0.0F) as Number).toFloat() } ?: 0.0F
                    } else {
                        value = storage.mmkv!!.decodeFloat(key)
                    }
                }


                "getAllStringValues" -> {
                    hasData = false
                    // Builds a map from every key to its string value; a null key list gives an
                    // empty map, and keys whose getString throws are left out.
                    val allKeys = StorageManager.getStorage(moduleName!!).allKeys()
                    val result = mutableMapOf<String, String?>()
                    allKeys?.forEach { k ->
                        try {
                            result[k] = StorageManager.getStorage(moduleName!!).getString(k)
                        } catch (e: Throwable) {
                            // Skip values that cannot be read
                        }
                    }
                    value = result
                }

                else -> {
                    value = null
                    hasData = false
                }
            }

            // hasData is true only for getString, so only string reads go through r_2.t, and every
            // other branch, including unknown names with a null value, goes through r_2.s(6,
            // value).
            return if (hasData) {
                r_2.t(value)
            } else {
                r_2.s(6, value)
            }
        }
    }
}
