/*
 * Wraps one named key-value store; missing keys read back as an empty string, and writes pass
 * straight through.
 */
package app.settings

import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager

object HomeSettings {
    val store: KeyValueStorage = StorageManager.getStorage("welmeVel_home")

    fun getString(key: String): String {
        return store.getString(key) ?: ""
    }

    fun putString(key: String, value: String?) {
        store.putString(key, value)
    }
}
