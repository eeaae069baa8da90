package store

import com.ixvelia.storage.KeyValueStorage
import com.ixvelia.storage.StorageManager

/**
 * Store of the hotel search form: its last search (destination, dates, guests, price and stars),
 * kept per locale and currency under "hotel_entrance_search_info_...".
 */
object SearchHistoryStore {

    val instance: KeyValueStorage by lazy { StorageManager.getStorage("welmeVel_hotel_entrance") }

    fun putString(key: String, value: String?) {
        instance.putString(key, value)
    }
}
