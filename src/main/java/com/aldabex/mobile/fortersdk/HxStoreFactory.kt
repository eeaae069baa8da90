package com.aldabex.mobile.fortersdk

import android.content.ContentProvider
import app.net.KeyValueStore

/**
 * Opens the shared-uuid store of FTRHXContentProvider: the key-value database "ftr_<package>.db",
 * the same one SharedUuidStore mirrors the uuid into. Null while the provider has no context.
 */
class HxStoreFactory(private val provider: ContentProvider) : () -> KeyValueStore? {
    override fun invoke(): KeyValueStore? {
        val context = provider.context ?: return null
        return KeyValueStore(context, "ftr_" + context.packageName + ".db")
    }
}
