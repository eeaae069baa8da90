package storage

import com.ixvelia.storage.StorageManager

object FlightStore {
    /**
     * Opened on first use of FlightStore; every key shares this one storage.
     */
    private val store = StorageManager.getStorage("welmeVel_flight_entrance")

    /** The store itself, for reading the saved search back. */
    val storage get() = store

    fun putValue(key:String,value:String?){
        store.putString(key,value)
    }
}
