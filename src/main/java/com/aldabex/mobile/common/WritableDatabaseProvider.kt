package com.aldabex.mobile.common

import app.net.KeyValueStore

/**
 * Opens the writable database behind the key-value store.
 */
class WritableDatabaseProvider(private val helper: KeyValueStore) : () -> Any? {
    /**
     * Opens on every call; the result is untyped, so callers must cast it.
     */
    override fun invoke(): Any? = helper.openHelper.getWritableDatabase()
}
