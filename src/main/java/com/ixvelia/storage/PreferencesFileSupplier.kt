/*
 * Supplies the DataStore file for a name via preferencesDataStoreFile; as produceFile, it is
 * invoked only when the DataStore needs its file.
 */
package com.ixvelia.storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class PreferencesFileSupplier(
    private val context: Context,
    private val name: String,
) :
    () -> File {
    override fun invoke(): File {
        return context.preferencesDataStoreFile(name)
    }

}
