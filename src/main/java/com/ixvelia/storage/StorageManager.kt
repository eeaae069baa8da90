package com.ixvelia.storage

import android.content.Context

/**
 * Entry point of the key-value stores: one store per name, created on first use and kept for the
 * process. The application sets appContext (and initializes MMKV) once, then marks initialized.
 */
object StorageManager {
    var appContext: Context
        get() = StorageUtils.appContext
        set(value) {
            StorageUtils.appContext = value
        }

    var initialized: Boolean
        get() = StorageUtils.initialized
        set(value) {
            StorageUtils.initialized = value
        }

    @JvmStatic
    fun getStorage(name: String): KeyValueStorage = StorageUtils.getStorage(name)

    @JvmStatic
    fun of(name: String): KeyValueStorage = getStorage(name)

    @JvmStatic
    fun get(name: String): KeyValueStorage = getStorage(name)
}

/**
 * The store type StorageManager hands out.
 */
typealias Storage = KeyValueStorage
