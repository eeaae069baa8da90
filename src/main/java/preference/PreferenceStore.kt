package preference

import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager

/**
 * Store of the train search form: its last search (cities, date, high-speed filter), kept per
 * locale and currency under "train_entrance_search_info_...".
 */
object PreferenceStore {

    val storage: KeyValueStorage by lazy { StorageManager.getStorage("welmeVel_train") }

    fun putString(key: String, value: String?) {
        storage.putString(key, value)
    }
}
