package app.storage

import com.ixvelia.storage.StorageManager

object CityStore {

    /**
     * Fetched once, on first use of CityStore, under the name "welmeVel_city".
     */
    val cityStorage = StorageManager.getStorage("welmeVel_city")

    fun getCityValue(key: String): String? = cityStorage.getString(key)

    fun saveCityValue(key: String, value: String?) {
        // A null value is passed to putString as is.
        cityStorage.putString(key, value)
    }
}
