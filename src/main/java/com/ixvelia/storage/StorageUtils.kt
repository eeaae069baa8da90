/*
 * Hands out one shared KeyValueStorage per id; appContext must be set before a DataStore-backed
 * storage is first created.
 */
package com.ixvelia.storage

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

object StorageUtils {
    lateinit var appContext: Context
    private val storages = ConcurrentHashMap<String, KeyValueStorage>()
    var initialized = false

    fun getStorage(id: String): KeyValueStorage = storages.computeIfAbsent(id) { KeyValueStorage(id) }
}
