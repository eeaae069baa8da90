/*
 * Stores a value together with a companion long key holding its expiry as epoch milliseconds, both
 * in one edit so they are written together; failures are printed and return false.
 */
package com.ixvelia.storage

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

internal suspend fun DataStoreStorage.putValueExpires ( key: Preferences.Key<Any>, value: Any, expires: Int ): Boolean {
    try {
        dataStore.edit {
            it[key] = value
            // The companion key is the value key's name plus _expires_at, so token becomes
            // token_expires_at.
            val expireKey = longPreferencesKey("${key.name}_expires_at")
            // expires is in seconds: 60 adds 60000 ms, and the 1000L makes the product a Long
            // rather than an Int.
            val expireTime = System.currentTimeMillis() + expires * 1000L
            it[expireKey] = expireTime
        }
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
